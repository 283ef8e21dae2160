package binding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import compat.CompatActivity;

import checks.ArgumentChecksKt;

/**
 * Subclasses pass a layout resource id to the constructor; onCreate sets it as content and keeps
 * the resulting binding.
 */
public abstract class BaseBindingActivity extends CompatActivity {
    public ViewDataBinding binding;
    public Dialog firstDialog;
    public Dialog secondDialog;
    public final int layoutId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a;
        // setContentView runs before android.R.id.content is looked up, so that container already
        // holds the inflated layout when it is passed on.
        setContentView(this.layoutId);
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        ViewDataBinding created = DataBindingUtil.b(viewGroup, 0, this.layoutId);
        // A null result throws here with this text, instead of failing later where binding is
        // used.
        ArgumentChecksKt.checkNotNullValue("setContentView(this, layoutId)", created);
        this.binding = created;
        created.g0(this);
        setContentView(this.binding.a2);
    }

    @Override
    public void onDestroy() {
        // Either dialog may never have been created, so each is dismissed only when non-null.
        super.onDestroy();
        Dialog dialog = this.firstDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Dialog dialog2 = this.secondDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }

    public BaseBindingActivity(int i) {
        this.layoutId = i;
    }
}
