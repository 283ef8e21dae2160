/*
 * Base activity that inflates a fixed layout, exposes its data binding with the activity as
 * lifecycle owner, and dismisses up to two held dialogs when destroyed. Subclasses pass the layout
 * resource to the constructor and may assign firstDialog and secondDialog.
 */
package binding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.app.AppCompatActivity;

import checks.ArgumentChecksKt;

public abstract class BaseBindingActivity extends AppCompatActivity {
    public ViewDataBinding binding;
    public Dialog firstDialog;
    public Dialog secondDialog;
    public final int layoutId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.layoutId);
        // android.R.id.content is the frame holding the layout just set, and its first child is
        // the inflated layout root, which DataBindingUtil binds.
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        ViewDataBinding created = DataBindingUtil.bind(viewGroup.getChildAt(0));
        ArgumentChecksKt.checkNotNullExpressionValue("setContentView(this, layoutId)", created);
        this.binding = created;
        // With a lifecycle owner, LiveData expressions in the layout update only while the
        // activity is active.
        created.setLifecycleOwner(this);
        setContentView(this.binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either dialog may be null when none was shown, and each one is dismissed so it does not
        // outlive the window.
        Dialog firstDialog = this.firstDialog;
        if (firstDialog != null) {
            firstDialog.dismiss();
        }
        Dialog secondDialog = this.secondDialog;
        if (secondDialog != null) {
            secondDialog.dismiss();
        }
    }

    public BaseBindingActivity(int layoutId) {
        this.layoutId = layoutId;
    }
}
