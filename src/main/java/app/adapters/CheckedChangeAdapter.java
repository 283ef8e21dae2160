package app.adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

/**
 * Hands a check box's changes to the binding's inverse listener, which writes them back.
 */
public final class CheckedChangeAdapter implements CompoundButton.OnCheckedChangeListener {
    public final InverseBindingListener listener;

    public CheckedChangeAdapter(InverseBindingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        listener.onChange();
    }
}
