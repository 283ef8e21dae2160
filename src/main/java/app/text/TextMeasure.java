/*
 * Measures text width with a paint styled from a TextAppearance and caches the result until the
 * style changes. applyStyle loads the style's measure state and draw state into the paint, copying
 * the view's drawable state in between. It then marks the cache dirty and tells the view.
 * measureWidth recomputes only when the cache is dirty. The view is held weakly, so a view that
 * has been collected is skipped.
 */
package app.text;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import app.callback.TextStyleCallback;
import com.google.android.material.resources.TextAppearance;

public final class TextMeasure {
    public TextAppearance style;
    public boolean dirty = true;
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public float textWidth;
    public final TextStyleCallback callback;

    public WeakReference<StatefulView> viewRef = new WeakReference<>(null);

    public TextMeasure(StatefulView view) {
        callback = new TextStyleCallback(1, this);
        viewRef = new WeakReference<>(view);
    }

    // The cached width is returned until a new style marks it dirty.
    public final float measureWidth(String text) {
        if (!dirty) {
            return textWidth;
        }
        float measuredWidth;
        // A null string measures 0 and still clears the dirty flag, so that 0 is what gets cached.
        if (text == null) {
            measuredWidth = 0.0f;
        } else {
            measuredWidth = paint.measureText((CharSequence) text, 0, text.length());
        }

        textWidth = measuredWidth;
        dirty = false;
        return measuredWidth;
    }


    public final void applyStyle(TextAppearance newStyle, Context context) {
        // Compared by reference, so passing the current style again does nothing.
        if (style != newStyle) {
            style = newStyle;
            // A null style clears the field but leaves the paint and the cache unchanged; the view
            // is still notified below.
            if (newStyle != null) {
                newStyle.updateMeasureState(context, paint, callback);
                StatefulView view = viewRef.get();
                if (view != null) {
                    paint.drawableState = view.getState();
                }
                newStyle.updateDrawState(context, paint, callback);
                dirty = true;
            }

            StatefulView view = viewRef.get();
            if (view != null) {
                view.onTextStyleChanged();
                // Feeds the view's current state back in right after the style change.
                view.onStateChange(view.getState());
            }
        }
    }
}
