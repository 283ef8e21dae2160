package textinput;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.appcompat.widget.i1_2;

import com.google.android.material.textfield.TextInputLayout;

import accessibility.AccessibilityNodeInfoWrapper;
import viewcompat.AccessibilityDelegateWrapper;

/**
 * Builds the accessibility node for the text field from its text, hint, placeholder, error and
 * counter state.
 */
public final class TextInputAccessibilityDelegate extends AccessibilityDelegateWrapper {
    public final TextInputLayout textInputLayout;

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper info) {
        String hint;
        CharSequence text;
        View.AccessibilityDelegate delegate = this.originalDelegate;
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        TextInputLayout layout = this.textInputLayout;
        EditText editText = layout.getEditText();
        if (editText != null) {
            text = editText.getText();
        } else {
            text = null;
        }
        CharSequence hintText = layout.getHint();
        CharSequence error = layout.getError();
        CharSequence placeholderText = layout.getPlaceholderText();
        int counterMaxLength = layout.getCounterMaxLength();
        CharSequence counterOverflowDescription = layout.getCounterOverflowDescription();
        boolean isEmpty = TextUtils.isEmpty(text);
        boolean hasHint = !TextUtils.isEmpty(hintText);
        boolean appendPlaceholder = !layout.z2;
        boolean errorEmpty = TextUtils.isEmpty(error);
        boolean showError = !errorEmpty || !TextUtils.isEmpty(counterOverflowDescription);
        if (hasHint) {
            hint = hintText.toString();
        } else {
            hint = "";
        }
        PrefixStartIconLayout prefixStartIconLayout = layout.m1;
        View traversalView = prefixStartIconLayout.prefixTextView;
        // The node is labelled for the prefix and read after it when the prefix is visible;
        // otherwise it is read after the start icon.
        if (traversalView.getVisibility() == 0) {
            nodeInfo.setLabelFor(traversalView);
        } else {
            traversalView = prefixStartIconLayout.startIconView;
        }
        nodeInfo.setTraversalAfter(traversalView);
        // Precedence is typed text, then hint, then placeholder alone. The placeholder is appended
        // to the hint only while z2 is false, e.g. "Name, John".
        if (!isEmpty) {
            info.setText(text);
        } else if (!TextUtils.isEmpty(hint)) {
            info.setText(hint);
            if (appendPlaceholder && placeholderText != null) {
                placeholderText = hint + ", " + placeholderText;
                info.setText(placeholderText);
            }
        } else if (placeholderText != null) {
            info.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(hint)) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 26) {
                info.setHintText(hint);
            } else {
                // setHintText exists only from API 26, so older versions fold the hint into the
                // text, e.g. "abc" and "Name" give "abc, Name". With empty text this replaces any
                // "hint, placeholder" string set above.
                info.setText(!isEmpty ? text + ", " + hint : hint);
            }
            // The hint counts as showing only while the field is empty.
            boolean isShowingHintText = isEmpty;
            if (sdkInt >= 26) {
                nodeInfo.setShowingHintText(isShowingHintText);
            } else {
                info.setBooleanProperty(4, isShowingHintText);
            }
        }
        // The maximum length is reported only when the text length equals counterMaxLength
        // exactly; otherwise -1 is set.
        nodeInfo.setMaxTextLength(text == null || text.length() != counterMaxLength ? -1 : counterMaxLength);
        if (showError) {
            // A non-empty error wins over the counter overflow description.
            if (!errorEmpty) {
                counterOverflowDescription = error;
            }
            nodeInfo.setError(counterOverflowDescription);
        }
        i1_2 helperTextView = layout.u1.y;
        if (helperTextView != null) {
            // A node has a single labelFor, so a helper text view replaces the prefix set above.
            nodeInfo.setLabelFor(helperTextView);
        }
        layout.n1.b().n(info);
    }

    @Override
    public final void onAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onAccessibilityEvent(host, event);
        this.textInputLayout.n1.b().o(event);
    }

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }
}
