package pager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerRecyclerView extends RecyclerView {
    public final ViewPager2 pager;

    public PagerRecyclerView(ViewPager2 pager, Context context) {
        super(context, null);
        this.pager = pager;
    }

    /**
     * Touches reach the RecyclerView handling only while pager.C1 is true; otherwise both methods
     * return false without calling super.
     */
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return this.pager.C1 && super.onInterceptTouchEvent(motionEvent);
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.pager.C1 && super.onTouchEvent(motionEvent);
    }

    public final CharSequence getAccessibilityClassName() {
        // The result is discarded; the call matters only because it throws NullPointerException
        // when E1 is null.
        this.pager.E1.getClass();
        return super.getAccessibilityClassName();
    }

    public final void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        ViewPager2 viewPager2 = this.pager;
        // From and to index get the same value, so the event describes a single item.
        accessibilityEvent.setFromIndex(viewPager2.o1);
        accessibilityEvent.setToIndex(viewPager2.o1);
        viewPager2.E1.n(accessibilityEvent);
    }
}
