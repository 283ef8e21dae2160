package i2;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

public final class m_2 {
    // lower-case hex digits
    public static final char[] a = "0123456789abcdef".toCharArray();

    private m_2() {
    }

    // Glide Util.getBitmapByteSize: the bytes a bitmap's pixels take
    public static int c(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }
}
