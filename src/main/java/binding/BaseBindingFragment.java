package binding;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.c0_2;

import checks.ArgumentChecksKt;

public abstract class BaseBindingFragment extends c0_2 {
    public ViewDataBinding binding;
    public Dialog firstDialog;
    public Dialog secondDialog;
    public final int layoutId;

    @Override
    public final View x(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ArgumentChecksKt.checkParameterNotNull("inflater", layoutInflater);
        // attachToRoot is false, so the returned view is not yet added to viewGroup, which may be
        // null.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, this.layoutId, viewGroup, false);
        this.binding = inflated;
        ArgumentChecksKt.checkNotNull(inflated);
        inflated.g0(n());
        ViewDataBinding current = this.binding;
        ArgumentChecksKt.checkNotNull(current);
        return current.a2;
    }

    @Override
    public void z() {
        this.L1 = true;
        // binding stays null from here until the next x call, so code reading it in that window
        // must check for null.
        this.binding = null;
        // Each dialog is dismissed only if it was created.
        Dialog dialog = this.firstDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Dialog dialog2 = this.secondDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }

    public BaseBindingFragment(int i) {
        this.layoutId = i;
    }
}
