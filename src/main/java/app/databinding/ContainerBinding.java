/*
 * Wraps a layout whose root is the FragmentContainerView handed to ContainerBindingBase. There is
 * nothing to observe, so dirtyFlags only tracks whether a pass is pending.
 */
package app.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.telrenor.esp.R;

/**
 * Binding with no model fields. executeBindings() only clears the flags, and onFieldChange always returns false.
 */
public final class ContainerBinding extends ContainerBindingBase {

    public long dirtyFlags;

    public ContainerBinding(View view) {
        // One slot and no id map, so slot 0 is the root view itself, used as container.
        super(null, view, (FragmentContainerView) mapBindings(null, view, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 1, so a pass stays pending until executeBindings() clears it.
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
