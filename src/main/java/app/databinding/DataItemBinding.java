/*
 * Maps a data-item layout into ProfileFormBinding by finding its title text view and three edit
 * texts in an eight-slot binding array; the guidelines are only used for that lookup. The dirty
 * flag exists only so hasPendingBindings() reports true from construction until the first
 * executeBindings() pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * This binding has no variables or observed fields. Views are looked up once, and executeBindings() has nothing
 * to update.
 */
public final class DataItemBinding extends ProfileFormBinding {
    /**
     * Slots 1 to 3 are the guidelines, 4 and 5 the id and name edits, 6 the title and 7 the data
     * edit; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.telrenor.esp.R.id.gl_left, 1);
        sViewsWithIds.put(com.telrenor.esp.R.id.gl_right, 2);
        sViewsWithIds.put(com.telrenor.esp.R.id.gl_top, 3);
        sViewsWithIds.put(com.telrenor.esp.R.id.edit_id, 4);
        sViewsWithIds.put(com.telrenor.esp.R.id.edit_name, 5);
        sViewsWithIds.put(com.telrenor.esp.R.id.data_title, 6);
        sViewsWithIds.put(com.telrenor.esp.R.id.edit_data, 7);
    }

    public DataItemBinding(View view) {
        // Eight slots, one for the root and seven for the ids above.
        this(view, mapBindings(null, view, 8, null, sViewsWithIds));
    }

    private DataItemBinding(View view, Object[] bindings) {
        // Argument order is title, data edit, id edit, then name edit, which differs from the slot
        // order.
        super(null, view, (TextView) bindings[6], (EditText) bindings[7], (EditText) bindings[4], (EditText) bindings[5]);
        // Replaced by 1 when invalidateAll() runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        view.setTag(com.telrenor.esp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        // Only clears the flags, so hasPendingBindings() stops reporting pending work.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks work as pending; executeBindings() clears it without touching any
            // view.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
