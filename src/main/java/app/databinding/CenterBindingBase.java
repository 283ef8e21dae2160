package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrenor.esp.ui.center.CenterViewModel;

/**
 * Holds the title bar views and a CenterViewModel. The 3 passed up matches the field ids 0–2 that
 * CenterBinding.onFieldChange handles.
 */
public abstract class CenterBindingBase extends androidx.databinding.ViewDataBinding {

    public CenterViewModel viewModel;
    public final ImageView titleMenuIcon;
    public final TextView backText;
    public final TextView titleText;

    public CenterBindingBase(Object obj, View view,
            ImageView menuIcon,
            TextView backLabel, TextView title) {
        super(obj, view, 3);
        this.titleMenuIcon = menuIcon;
        this.backText = backLabel;
        this.titleText = title;
    }

}
