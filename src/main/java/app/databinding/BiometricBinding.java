/*
 * Wraps a layout with a root ConstraintLayout and three views found by id, and passes only the
 * image in slot 3 up to ImageBindingBase as logoImage. The constructor maps the views, registers
 * itself on the root and requests a first pass, which has nothing to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenor.esp.R;

/**
 * Binding with no model fields. executeBindings() only clears the flags, and onFieldChange never reports a change.
 */
public final class BiometricBinding extends ImageBindingBase {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root
     * ConstraintLayout that the constructor casts, so these ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.gl_left, 1);
        sparseIntArray.put(R.id.gl_right, 2);
        sparseIntArray.put(R.id.iv_bi, 3);
    }

    public long dirtyFlags;

    public BiometricBinding(View view) {
        // 4 is the array size: the root at slot 0 plus the three id slots above.
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private BiometricBinding(View view, Object[] bindings) {
        super(null, view,
                (AppCompatImageView) bindings[3]);
        // Replaced by 1 when invalidateAll() runs below.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Leaves dirtyFlags at 1, so hasPendingBindings() reports true until the next
        // executeBindings() clears it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
