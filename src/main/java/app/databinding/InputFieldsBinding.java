/*
 * Holds the three password edit texts (current, new and repeated new) of a layout for subclasses
 * to bind, and adds no behavior of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

public abstract class InputFieldsBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final EditText editCurPw;

    @NonNull
    public final EditText editNewPw;

    @NonNull
    public final EditText editRepeatNewPw;

    public InputFieldsBinding(Object bindingComponent, View view,
                              @NonNull EditText currentPassword, @NonNull EditText newPassword,
                              @NonNull EditText repeatPassword) {
        // A local field count of 0 means this binding observes no fields of its own.
        super(bindingComponent, view, 0);
        this.editCurPw = currentPassword;
        this.editNewPw = newPassword;
        this.editRepeatNewPw = repeatPassword;
    }
}
