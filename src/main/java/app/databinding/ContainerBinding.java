package app.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.telrenor.esp.R;

/**
 * Binding with no model fields. U() only clears the flags, and c0 always returns false.
 */
public final class ContainerBinding extends ContainerBindingBase {

    public long dirtyFlags;

    public ContainerBinding(View view) {
        // A single slot with no id map, and slot 0 becomes container.
        super(null, view, (FragmentContainerView) androidx.databinding.h_2.b0(view, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        Z();
    }

    @Override
    public final void U() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean Y() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void Z() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        e0();
    }

    @Override
    public final boolean c0(int i, int i2, Object obj) {
        return false;
    }
}
