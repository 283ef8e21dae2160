/*
 * Base binding for a server row, holding its address and name text views; the 0 means no fields
 * are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ServerItemBase extends ViewDataBinding {
	public final TextView serverAddress;
	public final TextView serverName;

	public ServerItemBase(Object obj, View view, TextView addressView, TextView nameView) {
		super(obj, view, 0);
		this.serverAddress = addressView;
		this.serverName = nameView;
	}
}
