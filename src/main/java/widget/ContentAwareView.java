package widget;

import android.content.Context;

/**
 * A tab view that reports the size of its content (text and icon), so that an indicator can be
 * drawn under the content rather than across the whole tab.
 */
public interface ContentAwareView {
    Context getContext();

    int getLeft();

    int getTop();

    int getRight();

    int getBottom();

    int getContentWidth();

    int getContentHeight();
}
