package app.sheet;

import android.view.View;

import checks.ArgumentChecksKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

import util.CoreUtils;

/**
 * This drag callback keeps the sheet moving only vertically and chooses the state to settle into
 * when the drag ends.
 */
public final class BottomSheetDragCallback extends ArgumentChecksKt {
    public final BottomSheetBehavior<?> sheet;

    public BottomSheetDragCallback(final BottomSheetBehavior<?> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int clampHorizontal(final View view, final int left) {
        // Returning the current left ignores horizontal movement entirely.
        return view.getLeft();
    }

    @Override
    public final int clampVertical(final View view, final int top) {
        // The new top is clamped between sheet.w() and getVerticalRange(). The range ends at T
        // when sheet.I (saved as hideable) is set, otherwise at G.
        return CoreUtils.clamp(top, this.sheet.w(), this.getVerticalRange());
    }

    @Override
    public final int getVerticalRange() {
        final BottomSheetBehavior<?> sheet = this.sheet;
        int range;
        if (sheet.I) {
            range = sheet.T;
        }
        else {
            range = sheet.G;
        }
        return range;
    }

    @Override
    public final void onDragStateChanged(final int state) {
        if (state == 1) {
            final BottomSheetBehavior<?> sheet = this.sheet;
            if (sheet.K) {
                sheet.C(1);
            }
        }
    }

    @Override
    public final void onPositionChanged(final View view, final int left, final int top) {
        this.sheet.t(top);
    }

    // Chooses the state to settle into from the release velocity and the current position.
    @Override
    public final void onReleased(final View view, final float xVelocity, final float yVelocity) {
        final BottomSheetBehavior<?> sheet = this.sheet;
        int targetState;
        // In view coordinates y grows downward, so a negative velocity is an upward fling. It goes
        // to 3. If sheet.b (saved as fitToContents) is clear and the top is below E, it goes to 6.
        if (yVelocity < 0.0f) {
            if (!sheet.b) {
                final int top = view.getTop();
                System.currentTimeMillis();
                if (top > sheet.E) {
                    targetState = 6;
                }
                else {
                    targetState = 3;
                }
            }
            else {
                targetState = 3;
            }
        }
        else if (sheet.I && sheet.D(view, yVelocity)) {
            // The sheet hides on a mostly vertical fling faster than sheet.d, or when the top is
            // past the midpoint of w() and T. With w()=100 and T=900 that threshold is 500.
            if ((Math.abs(xVelocity) < Math.abs(yVelocity) && yVelocity > sheet.d) || (view.getTop() > (sheet.w() + sheet.T) / 2)) {
                targetState = 5;
            }
            else if (sheet.b || Math.abs(view.getTop() - sheet.w()) < Math.abs(view.getTop() - sheet.E)) {
                targetState = 3;
            }
            else {
                targetState = 6;
            }
        }
        else if (yVelocity == 0.0f || Math.abs(xVelocity) > Math.abs(yVelocity)) {
            final int top2 = view.getTop();
            if (sheet.b) {
                if (Math.abs(top2 - sheet.D) < Math.abs(top2 - sheet.G)) {
                    targetState = 3;
                }
                else {
                    targetState = 4;
                }
            }
            else {
                final int halfExpanded = sheet.E;
                if (top2 < halfExpanded) {
                    if (top2 < Math.abs(top2 - sheet.G)) {
                        targetState = 3;
                    }
                    else {
                        targetState = 6;
                    }
                }
                else if (Math.abs(top2 - halfExpanded) < Math.abs(top2 - sheet.G)) {
                    targetState = 6;
                }
                else {
                    targetState = 4;
                }
            }
        }
        else {
            // What remains is a downward, mostly vertical fling. It goes to 4, or to 6 when b is
            // clear and the top is nearer E than G.
            final int top = view.getTop();
            if (!sheet.b && Math.abs(top - sheet.E) < Math.abs(top - sheet.G)) {
                targetState = 6;
            }
            else {
                targetState = 4;
            }
        }
        sheet.getClass();
        sheet.E(view, targetState, true);
    }

    @Override
    public final boolean tryCapture(final View view, final int pointerId) {
        final BottomSheetBehavior<?> sheet = this.sheet;
        final int state = sheet.L;
        final boolean notCaptured = false;
        if (state == 1) {
            return false;
        }
        if (sheet.a0) {
            return false;
        }
        if (state == 3 && sheet.Y == pointerId) {
            final Reference<?> scrollRef = sheet.V;
            View scrollingChild;
            if (scrollRef != null) {
                scrollingChild = (View) scrollRef.get();
            }
            else {
                scrollingChild = null;
            }
            if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                return false;
            }
        }
        System.currentTimeMillis();
        final Reference<?> viewRef = sheet.U;
        boolean captured = notCaptured;
        if (viewRef != null) {
            captured = notCaptured;
            if (viewRef.get() == view) {
                captured = true;
            }
        }
        return captured;
    }
}
