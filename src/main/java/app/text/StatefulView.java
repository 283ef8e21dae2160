package app.text;

/**
 * The view whose text a TextMeasure measures: its drawable state, and the calls it gets when the
 * text style changes.
 */
public interface StatefulView {
    int[] getState();

    void onTextStyleChanged();

    boolean onStateChange(int[] state);
}
