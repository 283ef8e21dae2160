/*
 * Static pass-throughs to the androidx compound-button tint helpers, so callers can read and set a
 * button's tint list; the private constructor keeps the class from being instantiated.
 */
package widget;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

public final class ButtonTints {
    private ButtonTints() {
    }

    // androidx CompoundButtonCompat.getButtonTintList
    public static ColorStateList getButtonTintList(CompoundButton button) {
        return CompoundButtonCompat.getButtonTintList(button);
    }

    // androidx CompoundButtonCompat.setButtonTintList
    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompat.setButtonTintList(button, tint);
    }
}
