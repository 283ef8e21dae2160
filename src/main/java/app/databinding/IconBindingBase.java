/*
 * Base binding with no views of its own and no observed fields, passing 0 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconBindingBase extends ViewDataBinding {
	public IconBindingBase(Object obj, View view) {
		super(obj, view, 0);
	}
}
