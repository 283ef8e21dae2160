/*
 * Static one-line wrappers around framework constructors and BitmapFactory.Options color fields,
 * each touching a single platform API; the two no-op methods do nothing.
 */
package app.support;

import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Typeface;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;

import java.io.FileDescriptor;

public abstract class PlatformApi {
	public static void noOpFirst() {
	}
	
	public static void noOpSecond() {
	}
	
	/**
	 * The channel-id Notification.Builder constructor, like the other constructors and color-space
	 * fields used here, exists from API 26.
	 */
	public static Notification.Builder newNotificationBuilder(Context context, String channelId) {
		return new Notification.Builder(context, channelId);
	}
	
	public static Typeface.Builder newTypefaceBuilder(FileDescriptor fd) {
		return new Typeface.Builder(fd);
	}
	
	public static AdaptiveIconDrawable newAdaptiveIconDrawable(Drawable backgroundDrawable, Drawable foregroundDrawable) {
		return new AdaptiveIconDrawable(backgroundDrawable, foregroundDrawable);
	}
	
	public static void clearPreferredColorSpace(BitmapFactory.Options options) {
		// Null leaves the choice of color space to the decoder.
		options.inPreferredColorSpace = null;
	}
	
	public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
		options.inPreferredColorSpace = colorSpace;
	}
	
	public static void clearOutColorSpace(BitmapFactory.Options options) {
		// The decoder writes outColorSpace and outConfig, so clearing them drops values left from
		// an earlier decode.
		options.outColorSpace = null;
	}
	
	public static void clearOutConfig(BitmapFactory.Options options) {
		options.outConfig = null;
	}
}
