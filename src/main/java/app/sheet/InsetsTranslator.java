/*
 * Moves a view vertically along with a window-insets animation. translate sets translationY by the
 * animation's fraction, moving it from endY toward 0, so the view returns to its resting position
 * as the animation runs. endY is the starting offset; if it stays at 0, the view does not move.
 */
package app.sheet;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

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
    public final void translate(final WindowInsetsCompat insets, final List runningAnimations) {
        for (final WindowInsetsAnimationCompat animation : (List<WindowInsetsAnimationCompat>) runningAnimations) {
            if ((animation.getTypeMask() & 0x8) != 0x0) {
                // Example: with endY 300 and fraction 0.25, translationY is 300 + (0 - 300) * 0.25
                // = 225; at fraction 1 it reaches 0.
                this.view.setTranslationY(AnimationUtils.lerp(this.endY, 0, animation.getFraction()));
                // Only the first matching animation drives the view on each call.
                break;
            }
        }
    }
}
