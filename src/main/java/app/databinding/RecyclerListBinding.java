/*
 * Declares a list screen binding that holds a LinearLayout named emptyMsg and a RecyclerView; the
 * base binding observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public RecyclerListBinding(Object obj, View view, LinearLayout linearlayout, RecyclerView recyclerview) {
        super(obj, view, 0);
        emptyMsg = linearlayout;
        recyclerView = recyclerview;
    }
    public final LinearLayout emptyMsg;
    public final RecyclerView recyclerView;
}
