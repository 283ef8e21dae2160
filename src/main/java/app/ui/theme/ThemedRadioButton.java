/*
 * Radio button that wraps its context in the Material theme overlay and applies a button tint from
 * the layout attributes. It can instead use a tint built from the theme's colors. The constructor
 * reads the styled attributes, and onAttachedToWindow applies theme colors only when they are
 * requested and no tint is already set. The theme tint list is built once and cached in
 * themeTintList.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import attrs.StyleableAttrs;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.color.MaterialColors;
import com.telrenor.esp.R;

import styles.StyledColors;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import widget.ButtonTints;

public final class ThemedRadioButton extends AppCompatRadioButton {
    public ColorStateList themeTintList;
    /**
     * The state order is enabled-checked, enabled-unchecked, disabled-checked, disabled-unchecked,
     * and it must match the color array indices in getMaterialThemeColorsTintList.
     */
    public static final int[][] CHECKED_STATES = {
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public boolean useMaterialThemeColors;

    public ThemedRadioButton(final Context context, final AttributeSet attrs) {
        super(MaterialThemeOverlay.wrap(
                context,
                attrs,
                R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton
        ), attrs);

        final Context themedContext = getContext();
        final TypedArray a = ThemeEnforcement.obtainStyledAttributes(
                themedContext,
                attrs,
                StyleableAttrs.radioButtonAttrs,
                R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton
        );

        // Index 0 holds an explicit tint and index 1 the theme-colors flag, by position in
        // radioButtonAttrs; the TypedArray is recycled only after both reads.
        if (a.hasValue(0)) ButtonTints.setButtonTintList(this, StyledColors.getColorStateList(themedContext, a, 0));
        useMaterialThemeColors = a.getBoolean(1, false);
        a.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check waits until attach, so an explicit tint from XML takes precedence over theme
        // colors.
        if (useMaterialThemeColors) {
            if (ButtonTints.getButtonTintList(this) == null) setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(final boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears the tint entirely rather than restoring the XML tint.
        ButtonTints.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (themeTintList != null) return themeTintList;

        final int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
        final int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
        final int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

        final int[] themeColors = new int[CHECKED_STATES.length];
        // Each color blends the state color over the surface: checked uses full opacity, unchecked
        // uses on-surface at 54 percent, and both disabled states use 38 percent.
        themeColors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
        themeColors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
        themeColors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
        themeColors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

        themeTintList = new ColorStateList(CHECKED_STATES, themeColors);
        return themeTintList;
    }
}
