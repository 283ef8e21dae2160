package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import shape.ShapeState;
import shape.SheetShapeDrawable;

/**
 * One listener serves three kinds of animator. The kind fixes the type target must have, or the
 * cast throws ClassCastException. Any kind other than 0 or 1 is treated as a TextInputLayout.
 */
public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdater(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final int kind = this.kind;
        final Object target = this.target;
        // kind picks the target: 0 bottom sheet shape, 1 tab layout scroll, others text input expansion
        switch (kind) {
            default: {
                ((TextInputLayout) target).A2.k((float) valueAnimator.getAnimatedValue());
                return;
            }
            case 1: {
                ((TabLayout) target).scrollTo((int) valueAnimator.getAnimatedValue(), 0);
                return;
            }
            case 0: {
                final float floatValue = (float) valueAnimator.getAnimatedValue();
                final SheetShapeDrawable drawable = ((BottomSheetBehavior)target).i;
                // A sheet without a drawable ignores the animation.
                if (drawable != null) {
                    final ShapeState state = drawable.shapeState;
                    // An unchanged value skips marking the path dirty and redrawing.
                    if (state.interpolation != floatValue) {
                        state.interpolation = floatValue;
                        drawable.pathDirty = true;
                        drawable.invalidateSelf();
                    }
                }
            }
        }
    }
}
