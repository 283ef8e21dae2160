/*
 * Base for a binding that holds two radio buttons, radioAuth2nd and radioAuth3rd, and observes no
 * local fields, hence the 0 given to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

public abstract class RadioBindingBase extends androidx.databinding.ViewDataBinding {
    public final RadioButton radioAuth2nd;
    public final RadioButton radioAuth3rd;

    public RadioBindingBase(Object obj, View view,
                               RadioButton secondFactorButton,
                               RadioButton thirdFactorButton) {
        super(obj, view, 0);
        this.radioAuth2nd = secondFactorButton;
        this.radioAuth3rd = thirdFactorButton;
    }
}
