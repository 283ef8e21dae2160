package app.callback;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

import app.text.StatefulView;
import app.text.TextMeasure;

/**
 * Font callback of a TextMeasure (kind 1): a font that arrives later marks the measured width
 * stale and tells the view its text style changed.
 */
public final class TextStyleCallback extends TextAppearanceFontCallback {
    public final int kind;
    public final Object owner;

    public TextStyleCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // A font resolved at once was already measured with
        if (!fontResolvedSynchronously) {
            textChanged();
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        textChanged();
    }

    private void textChanged() {
        TextMeasure measure = (TextMeasure) owner;
        measure.dirty = true;
        StatefulView view = measure.viewRef.get();
        if (view != null) {
            view.onTextStyleChanged();
        }
    }
}
