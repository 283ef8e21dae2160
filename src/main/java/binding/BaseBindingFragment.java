/*
 * Base fragment that inflates its layout through data binding, ties the binding to the view
 * lifecycle, and clears it when the view is destroyed. onViewCreated forwards to a one-argument
 * hook, which calls onViewBound, so subclasses can override either one. Up to two dialogs are
 * dismissed along with the view.
 */
package binding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import checks.ArgumentChecksKt;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends Fragment {
    public T binding;
    public Dialog firstDialog;
    public Dialog secondDialog;
    public final int layoutId;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        ArgumentChecksKt.checkNotNullParameter("inflater", layoutInflater);
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        T inflated = DataBindingUtil.inflate(layoutInflater, this.layoutId, viewGroup, false);
        this.binding = inflated;
        ArgumentChecksKt.checkNotNull(inflated);
        // The view lifecycle owner is used, not the fragment, so binding observers stop when the
        // view is torn down even if the fragment stays in the back stack.
        inflated.setLifecycleOwner(getViewLifecycleOwner());
        ViewDataBinding current = this.binding;
        ArgumentChecksKt.checkNotNull(current);
        return current.getRoot();
    }

    // Subclasses set up their screen here, once the binding exists.
    public void onViewCreated(View view) {
        onViewBound(view);
    }

    // The same step under the name the connected screen uses.
    public void onViewBound(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is null from here until the next onCreateView, so code running after the view is
        // gone must not read it.
        this.binding = null;
        Dialog firstDialog = this.firstDialog;
        if (firstDialog != null) {
            firstDialog.dismiss();
        }
        Dialog secondDialog = this.secondDialog;
        if (secondDialog != null) {
            secondDialog.dismiss();
        }
    }

    public BaseBindingFragment(int layoutId) {
        this.layoutId = layoutId;
    }
}
