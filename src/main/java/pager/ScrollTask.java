package pager;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollTask implements Runnable {

    // 0 scrolls a RecyclerView, 1 scrolls the list held by the date picker
    public final int kind;

    public final int position;

    public final Object target;

    public ScrollTask(int position, RecyclerView recyclerView) {
        this.kind = 0;
        this.position = position;
        this.target = recyclerView;
    }

    public final void run() {
        int kind = this.kind;
        int position = this.position;
        Object target = this.target;
        // kind is set only by the constructors, 0 with a RecyclerView target and 1 with an l_2
        // target, so each cast matches its target.
        switch (kind) {
            case 0:
                ((RecyclerView) target).d0(position);
                return;
            default:
                ((com.google.android.material.datepicker.l_2) target).l2.d0(position);
                return;
        }
    }

    /**
     * Argument order is reversed from the other constructor: target first, then position.
     */
    public ScrollTask(com.google.android.material.datepicker.l_2 calendar, int position) {
        this.kind = 1;
        this.target = calendar;
        this.position = position;
    }
}
