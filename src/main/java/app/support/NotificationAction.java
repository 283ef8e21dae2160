/*
 * Holds a notification action's title, intent, extras and icon. The constructor always starts from
 * the launcher drawable, works out the icon's type and, for a resource icon, records its id.
 * getIcon can then rebuild the icon from that id when the icon field has been set to null.
 */
package app.support;

import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import com.telrenor.esp.R;

import icons.IconTypeHelper;

import java.lang.reflect.InvocationTargetException;

public final class NotificationAction {
	public final boolean allowGeneratedReplies;
	public boolean showsUserInterface;
	public IconCompat icon;
	public final PendingIntent actionIntent;
	
	public final CharSequence title;
	public final Bundle extras;
	public int iconResId;
	{
		this.showsUserInterface = true;
	}
	
	public NotificationAction(CharSequence title, PendingIntent actionIntent) {
		IconCompat icon = IconCompat.createWithResource(null, "", R.drawable.ic_launcher);
		Bundle extras = new Bundle();
		this.icon = icon;
		int iconType = icon.mType;
		// An unknown stored type is resolved from the platform Icon, through IconTypeHelper from
		// API 28 and through a reflective getType call before that.
		if (iconType == IconCompat.TYPE_UNKNOWN) {
			// Type not stored: ask the platform icon, reflectively before API 28
			Object iconObject = icon.toIcon(null);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				iconType = IconTypeHelper.getType(iconObject);
			} else {
				try {
					iconType = (Integer) iconObject.getClass().getMethod("getType").invoke(iconObject);
				} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
					// On failure the type stays unknown, so iconResId remains 0.
					Log.e("IconCompat", "Unable to get icon type " + iconObject, e);
					iconType = IconCompat.TYPE_UNKNOWN;
				}
			}
		}
		if (iconType == IconCompat.TYPE_RESOURCE) {
			this.iconResId = icon.getResId();
		}
		this.title = NotificationTexts.prepare(title);
		this.actionIntent = actionIntent;
		this.extras = extras;
		this.allowGeneratedReplies = true;
		this.showsUserInterface = true;
	}
	
	public final IconCompat getIcon() {
		IconCompat result;
		// Rebuilds the icon once and caches it; with no icon and an id of 0 it returns null.
		if (this.icon == null && this.iconResId != 0) {
			result = IconCompat.createWithResource(null, "", this.iconResId);
			this.icon = result;
		} else {
			result = this.icon;
		}
		return result;
	}
}
