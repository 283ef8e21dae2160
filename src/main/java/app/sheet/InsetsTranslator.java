package app.sheet;

import android.view.View;
import android.view.WindowInsets;

import anim.AnimationMath;

import compat.InsetsAnimation;
import compat.InsetsCompat;

import java.util.List;

public final class InsetsTranslator {
    public final int[] location;
    public WindowInsets lastInsets;
    public int startY;
    public final View view;
    public int endY;

    public InsetsTranslator(final View view) {
        this.location = new int[2];
        this.view = view;
    }

    // Moves the view along with the first running animation whose type mask has bit 8 set.
    public final void translate(final InsetsCompat insets, final List list) {
        for (final InsetsAnimation animation : (List<InsetsAnimation>) list) {
            if ((animation.impl.getTypeMask() & 0x8) != 0x0) {
                // Only the first matching animation moves the view. Later entries in the list are
                // ignored, and insets is not read.
                this.view.setTranslationY(AnimationMath.lerp(this.endY, animation.impl.getFraction(), 0));
                break;
            }
        }
    }
}
