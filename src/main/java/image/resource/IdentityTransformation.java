package image.resource;

import com.bumptech.glide.h_2;

import java.security.MessageDigest;

import o1.q_2;

import q1.e0_2;

/**
 * Returns the input resource unchanged, whatever the requested size.
 */
public final class IdentityTransformation implements q_2 {
    public static final IdentityTransformation instance = new IdentityTransformation();

    @Override // o1.q_2
    public final e0_2 b(h_2 context, e0_2 resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
    }
}
