/*
 * A text watcher that makes the login fragment recheck its button state after every edit. Every
 * index value leads to the same call, including values other than 0 and 1. The before-change and
 * during-change callbacks do nothing.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class InputWatcher implements TextWatcher {
    public final LoginFragment host;
    public final int index;
    public InputWatcher(LoginFragment loginFragment, int index) {
        this.index = index;
        this.host = loginFragment;
    }


    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs after the edit has been applied, so the recheck sees the field's new content.
        switch (index) {
            case 0:
                LoginFragment.updateButtonState(host);
                return;
            case 1:
                LoginFragment.updateButtonState(host);
                return;
            default:
                LoginFragment.updateButtonState(host);
                return;
        }
    }
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
