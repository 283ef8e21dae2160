/*
 * Abstract base for the login form holding its submit button, id field and password field, plus
 * the CenterViewModel that the subclass binds from and reads on click. The 2 passed to
 * ViewDataBinding covers the two flows the subclass registers.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telrenor.esp.ui.center.CenterViewModel;

public abstract class LoginBaseBinding extends androidx.databinding.ViewDataBinding {
    public final Button submitButton;
    public final EditText idEditText;
    public final EditText passwordEditText;

    /**
     * Set by the subclass's setVariable; while it is null, bindings show null text and clicks do
     * nothing.
     */
    public CenterViewModel viewModel;

    public LoginBaseBinding(Object obj, View view, Button submitButton, EditText idEditText, EditText passwordEditText) {
        super(obj, view, 2);
        this.submitButton = submitButton;
        this.idEditText = idEditText;
        this.passwordEditText = passwordEditText;
    }
}
