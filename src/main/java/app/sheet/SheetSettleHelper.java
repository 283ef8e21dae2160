package app.sheet;

import android.view.View;

import androidx.activity.b_2;
import androidx.activity.f_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import compat.ViewAnimationCompat;

import coordinator.LayoutBehavior;

import java.lang.ref.Reference;

/**
 * Defers a settle to the next animation frame, for either a bottom sheet (mode 0) or a side sheet
 * (mode 1).
 */
public final class SheetSettleHelper {
    // 0 for a bottom sheet, 1 for a side sheet
    public int mode;
    public int pendingState;
    public final LayoutBehavior sheet;
    public final Runnable settleRunnable;
    public boolean settleScheduled;

    /**
     * The int argument is unused. This overload only delegates to the bottom-sheet constructor.
     */
    public SheetSettleHelper(final BottomSheetBehavior sheet, final int ignored) {
        this(sheet);
    }

    public SheetSettleHelper(final SideSheetBehavior sheet) {
        this.mode = 1;
        this.sheet = sheet;
        this.settleRunnable = new b_2(9, this);
    }

    public SheetSettleHelper(final BottomSheetBehavior sheet) {
        this.mode = 0;
        this.sheet = sheet;
        this.settleRunnable = new f_2(11, this);
    }

    /**
     * Records the latest requested state and posts settleRunnable at most once. Calls made while
     * settleScheduled is true only overwrite pendingState, so the last request wins.
     */
    public final void settle(final int pendingState) {
        final int mode = this.mode;
        final Runnable settleRunnable = this.settleRunnable;
        final LayoutBehavior sheet = this.sheet;
        switch (mode) {
            case 0: {
                final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)sheet;
                final Reference viewRef = bottomSheetBehavior.U;
                // With no attached view nothing is posted, and pendingState keeps its previous
                // value.
                if (viewRef == null || viewRef.get() == null) {
                    break;
                }
                this.pendingState = pendingState;
                if (!this.settleScheduled) {
                    ViewAnimationCompat.postOnAnimation((View)bottomSheetBehavior.U.get(), settleRunnable);
                    this.settleScheduled = true;
                    break;
                }
                break;
            }
            default: {
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)sheet;
                final Reference viewRef = sideSheetBehavior.o;
                if (viewRef == null || viewRef.get() == null) {
                    break;
                }
                this.pendingState = pendingState;
                if (!this.settleScheduled) {
                    ViewAnimationCompat.postOnAnimation((View)sideSheetBehavior.o.get(), settleRunnable);
                    this.settleScheduled = true;
                    break;
                }
                break;
            }
        }
    }
}
