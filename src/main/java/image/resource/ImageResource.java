/*
 * Glide Resource wrapping one value whose handling is chosen by the kind number: a generic object,
 * a Bitmap, a byte array or an AnimatedImageDrawable. Every Resource method switches on kind to
 * report size, report class, fetch or recycle the value. The kind and the value's type must
 * therefore agree, or the casts throw ClassCastException.
 */
package image.resource;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

public class ImageResource implements Resource {

    // 0: any object, 1: Bitmap, 2: byte[], else AnimatedImageDrawable
    public final int kind;

    public final Object value;

    /**
     * Kind 0 accepts any object, which is passed to Preconditions.checkNotNull first.
     */
    public ImageResource(Object value) {
        this.kind = 0;
        Preconditions.checkNotNull(value);
        this.value = value;
    }

    @Override
    public final int getSize() {
        int byteCount;
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            case 0:
                // Generic objects report a fixed size of 1 regardless of their content.
                return 1;
            case 1:
                return Util.getBitmapByteSize((Bitmap) value);
            case 2:
                return ((byte[]) value).length;
            default:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) value;
                // Animated drawables are estimated from their intrinsic size. The config is fixed
                // at ARGB_8888, which gives 4 bytes per pixel, and the result is doubled, so 100
                // by 50 pixels gives 5000 × 4 × 2 = 40000.
                int pixelCount = animatedImageDrawable.getIntrinsicWidth() * animatedImageDrawable.getIntrinsicHeight();
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                switch (config) {
                    case ALPHA_8:
                        byteCount = 1;
                        break;
                    case RGB_565:
                    case ARGB_4444:
                        byteCount = 2;
                        break;
                    case RGBA_F16:
                        byteCount = 8;
                        break;
                    default:
                        byteCount = 4;
                        break;
                }
                return byteCount * pixelCount * 2;
        }
    }

    @Override
    public final Class getResourceClass() {
        // Generic values report their runtime class, while the animated kind reports Drawable
        // rather than its own class.
        switch (this.kind) {
            case 0:
                return this.value.getClass();
            case 1:
                return Bitmap.class;
            case 2:
                return byte[].class;
            default:
                return Drawable.class;
        }
    }

    @Override
    public final void recycle() {
        // Only the animated kind needs release work, which stops playback and drops its animation
        // callbacks; the other kinds hold nothing to free here.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                return;
            default:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) this.value;
                animatedImageDrawable.stop();
                animatedImageDrawable.clearAnimationCallbacks();
                return;
        }
    }

    @Override
    public final Object get() {
        // Returns the held value; each cast only checks that it matches the kind.
        switch (this.kind) {
            case 0:
                return this.value;
            case 1:
                return (Bitmap) this.value;
            case 2:
                return (byte[]) this.value;
            default:
                return (AnimatedImageDrawable) this.value;
        }
    }

    /**
     * Kind 2 wraps a byte array, which is passed to Preconditions.checkNotNull first.
     */
    public ImageResource(byte[] bytes) {
        this.kind = 2;
        Preconditions.checkNotNull(bytes);
        this.value = bytes;
    }

    /**
     * Takes any kind with no Preconditions.checkNotNull call, so the caller must pass a value of the matching type.
     */
    public ImageResource(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
