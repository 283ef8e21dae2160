/*
 * Base for bindings that hold one image view, kept as logoImage. The 0 passed up means no local
 * fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class ImageBindingBase extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageView logoImage;

    public ImageBindingBase(Object obj, View view,
                               AppCompatImageView logo) {
        super(obj, view, 0);
        this.logoImage = logo;
    }
}
