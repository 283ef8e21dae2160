/*
 * Base for the container binding. It holds its FragmentContainerView and passes 0 to
 * ViewDataBinding because no local fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

public abstract class ContainerBindingBase extends androidx.databinding.ViewDataBinding {

    public final FragmentContainerView container;

    public ContainerBindingBase(Object obj, View view,
                                   FragmentContainerView fragmentContainerView) {
        super(obj, view, 0);
        this.container = fragmentContainerView;
    }
}
