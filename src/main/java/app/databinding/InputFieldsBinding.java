package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * Holds three edit texts from the layout. All three are declared non-null and are assigned once in
 * the constructor.
 */
public abstract class InputFieldsBinding extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS = 0;

    public static final int DEFAULT_FLAG = 0;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final EditText thirdInput;

    public InputFieldsBinding(Object root, View view,
                              @NonNull EditText first, @NonNull EditText second,
                              @NonNull EditText third) {
        super(root, view, 0);
        this.firstInput = first;
        this.secondInput = second;
        this.thirdInput = third;
    }
}
