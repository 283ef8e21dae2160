package textinput;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i1_2;
import androidx.appcompat.widget.o3_2;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.telrenor.esp.R;

import java.util.WeakHashMap;

import shared.ResourceUtils;
import viewcompat.MarginHelper;
import viewcompat.ViewAccessibilityHelper;
import viewcompat.ViewHelper;
import viewcompat.ViewPaddingHelper;

/**
 * Horizontal strip at the start of the text field, holding the start icon and then the prefix
 * text. It stays GONE unless at least one of the two is visible.
 */
public final class PrefixStartIconLayout extends LinearLayout {
    public CharSequence prefixText;
    public final i1_2 prefixTextView;
    public final CheckableImageButton startIconView;
    public ImageView.ScaleType startIconScaleType;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public final TextInputLayout textInputLayout;
    public View.OnLongClickListener startIconLongClickListener;
    public int startIconSize;
    public boolean suppressHint;

    public PrefixStartIconLayout(TextInputLayout textInputLayout, o3_2 typedArray) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts GONE; the updateVisibility call at the end of the constructor decides the real
        // state once the icon and prefix are configured.
        setVisibility(8);
        setOrientation(0);
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        this.startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, (ViewGroup) this, false);
        i1_2 prefixView = new i1_2(getContext(), null);
        this.prefixTextView = prefixView;
        // At large font scales the icon's end margin is dropped, leaving more width for the prefix
        // and input text.
        if (ResourceUtils.isLargeFontScale(getContext())) {
            ViewGroup.MarginLayoutParams startIconLayoutParams = (ViewGroup.MarginLayoutParams) this.startIconView.getLayoutParams();
            MarginHelper.setMarginEnd(startIconLayoutParams, 0);
        }
        // Reset the click and long-click listeners of the start icon
        View.OnLongClickListener longClickListener = this.startIconLongClickListener;
        this.startIconView.setOnClickListener(null);
        com.bumptech.glide.c_2.a0(this.startIconView, longClickListener);
        this.startIconLongClickListener = null;
        this.startIconView.setOnLongClickListener((View.OnLongClickListener) null);
        com.bumptech.glide.c_2.a0(this.startIconView, (View.OnLongClickListener) null);
        // Tint list and mode have to be read before setStartIconDrawable, because that method
        // applies the current tint fields to the new drawable.
        if (typedArray.l(67)) {
            this.startIconTintList = ResourceUtils.getColorStateList(getContext(), typedArray, 67);
        }
        if (typedArray.l(68)) {
            this.startIconTintMode = com.bumptech.glide.c_2.V(typedArray.h(68, -1), (PorterDuff.Mode) null);
        }
        if (typedArray.l(64)) {
            setStartIconDrawable(typedArray.e(64));
            if (typedArray.l(63)) {
                CharSequence contentDescription = typedArray.k(63);
                if (this.startIconView.getContentDescription() != contentDescription) {
                    this.startIconView.setContentDescription(contentDescription);
                }
            }
            // Checkability is set only when a drawable attribute was present; otherwise the
            // inflated default stays.
            this.startIconView.setCheckable(typedArray.a(62, true));
        }
        // Defaults to the minimum touch-target size. A negative value skips all remaining setup
        // and throws below, after tint and drawable were already applied.
        int startIconSize = typedArray.d(65, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (startIconSize >= 0) {
            // The minimum size is applied only when it differs from the stored field. The field
            // starts at 0, so a size of 0 leaves the view's own minimum untouched.
            if (startIconSize != this.startIconSize) {
                this.startIconSize = startIconSize;
                this.startIconView.setMinimumWidth(startIconSize);
                this.startIconView.setMinimumHeight(startIconSize);
            }
            if (typedArray.l(66)) {
                this.startIconView.setScaleType(this.startIconScaleType = com.bumptech.glide.c_2.f(typedArray.h(66, -1)));
            }
            prefixView.setVisibility(8);
            prefixView.setId(R.id.textinput_prefix_text);
            prefixView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            WeakHashMap viewMap = ViewHelper.viewMap;
            ViewAccessibilityHelper.setAccessibilityLiveRegion(prefixView, 1);
            prefixView.setTextAppearance(typedArray.i(58, 0));
            if (typedArray.l(59)) {
                prefixView.setTextColor(typedArray.b(59));
            }
            CharSequence prefixText = typedArray.k(57);
            // An empty prefix is stored as null so updateVisibility hides the view for "" as well
            // as null. setText still receives the raw value.
            this.prefixText = TextUtils.isEmpty(prefixText) ? null : prefixText;
            prefixView.setText(prefixText);
            updateVisibility();
            // Children are added last, icon first, so the icon always sits at the start and the
            // prefix follows it.
            addView(this.startIconView);
            addView(prefixView);
            return;
        }
        throw new IllegalArgumentException("startIconSize cannot be less than 0");
    }

    /**
     * A non-null drawable is tinted with the current tint fields and shown. Null hides the icon
     * and drops its click and long-click listeners and its content description.
     */
    public final void setStartIconDrawable(Drawable startIconDrawable) {
        CheckableImageButton iconView = this.startIconView;
        iconView.setImageDrawable(startIconDrawable);
        if (startIconDrawable != null) {
            TextInputLayout layout = this.textInputLayout;
            ColorStateList tintList = this.startIconTintList;
            PorterDuff.Mode tintMode = this.startIconTintMode;
            com.bumptech.glide.c_2.d(layout, iconView, tintList, tintMode);
            setStartIconVisible(true);
            com.bumptech.glide.c_2.Y(layout, iconView, this.startIconTintList);
            return;
        }
        // Hiding first means updatePrefixPadding runs against the icon already GONE.
        setStartIconVisible(false);
        View.OnLongClickListener longClickListener = this.startIconLongClickListener;
        iconView.setOnClickListener(null);
        com.bumptech.glide.c_2.a0(iconView, longClickListener);
        this.startIconLongClickListener = null;
        iconView.setOnLongClickListener((View.OnLongClickListener) null);
        com.bumptech.glide.c_2.a0(iconView, (View.OnLongClickListener) null);
        if (iconView.getContentDescription() != null) {
            iconView.setContentDescription(null);
        }
    }

    /**
     * Acts only on an actual change, so repeated calls with the same value do not re-pad or re-run
     * updateVisibility.
     */
    public final void setStartIconVisible(boolean visible) {
        if ((this.startIconView.getVisibility() == 0) != visible) {
            this.startIconView.setVisibility(visible ? 0 : 8);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    /**
     * Does nothing while o1 is null.
     */
    public final void updatePrefixPadding() {
        TextInputLayout layout = this.textInputLayout;
        if (layout.o1 != null) {
            int startIconViewPadding = 0;
            // With the icon visible the prefix gets no start padding because the icon already
            // occupies the start. Otherwise the prefix copies o1's start padding so its text lines
            // up with o1.
            if (!(this.startIconView.getVisibility() == 0)) {
                TextView editText = layout.o1;
                WeakHashMap viewMap = ViewHelper.viewMap;
                startIconViewPadding = ViewPaddingHelper.getPaddingStart(editText);
            }
            i1_2 prefixView = this.prefixTextView;
            int paddingTop = layout.o1.getCompoundPaddingTop();
            int paddingBottom = layout.o1.getCompoundPaddingBottom();
            Resources resources = getContext().getResources();
            WeakHashMap viewMap = ViewHelper.viewMap;
            int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
            // Top and bottom follow o1's compound padding. The end gap is a fixed dimension
            // between prefix and input text.
            ViewPaddingHelper.setPaddingRelative(prefixView, startIconViewPadding, paddingTop, dimensionPixelSize, paddingBottom);
        }
    }

    /**
     * The prefix is hidden when its text is null or suppressHint is set. o() is called on every
     * pass, even when no visibility changed.
     */
    public final void updateVisibility() {
        CharSequence charSequence = this.prefixText;
        int layoutVisibility = 8;
        int prefixVisibility = (charSequence == null || this.suppressHint) ? 8 : 0;
        // The layout is shown while either the start icon or the prefix text is visible
        if ((this.startIconView.getVisibility() == 0) || prefixVisibility == 0) {
            layoutVisibility = 0;
        }
        setVisibility(layoutVisibility);
        this.prefixTextView.setVisibility(prefixVisibility);
        textInputLayout.o();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Padding is recomputed on every measure so the prefix follows o1's padding as it stands
        // at that moment.
        super.onMeasure(i, i2);
        updatePrefixPadding();
    }
}
