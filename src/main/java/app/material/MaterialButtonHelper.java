package app.material;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.telrenor.esp.R;

import java.util.WeakHashMap;

import ripple.RippleColors;
import shape.ShapeModel;
import shape.ShapeModelTarget;
import shape.ShapeState;
import shape.ShapedDrawable;
import tint.DrawableTint;
import views.ViewPadding;
import views.ViewRegistry;

/**
 * Builds and updates the button background: a ripple over an inset layer of {surface stroke
 * drawable, main drawable}, clipped by a mask.
 */
public final class MaterialButtonHelper {
    public final MaterialButton button;
    public ShapeModel shapeAppearance;
    public ShapedDrawable maskDrawable;
    public int insetTop;
    public int insetBottom;
    public int strokeWidth;
    public int cornerRadius;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public int rippleAlpha;
    public int insetLeft;
    public int insetRight;
    public boolean useSurfaceColor = false;
    public boolean layoutDone = false;
    public boolean pressed = false;
    public boolean toggled = false;
    public boolean shapeEnabled = true;
    public RippleDrawable rippleDrawable;

    public final void setShapeAppearance(ShapeModel shapeModel) {
        this.shapeAppearance = shapeModel;
        // Before updateBackground has run, all three lookups return null, so the model is only
        // stored for the next build.
        if (getMaterialDrawable(false) != null) {
            getMaterialDrawable(false).setShapeAppearanceModel(shapeModel);
        }
        if (getMaterialDrawable(true) != null) {
            getMaterialDrawable(true).setShapeAppearanceModel(shapeModel);
        }
        if (getInnerDrawable() != null) {
            getInnerDrawable().setShapeAppearanceModel(shapeModel);
        }
    }

    public final void updatePadding(int i, int i2) {
        WeakHashMap weakHashMap = ViewRegistry.cache;
        MaterialButton materialButton = this.button;
        int paddingStart = ViewPadding.getStart(materialButton);
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = ViewPadding.getEnd(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();
        // Old insets are read before they are overwritten so the padding moves by the difference,
        // e.g. top padding 10, old inset 4, new 6 gives 12.
        int i3 = this.insetTop;
        int i4 = this.insetBottom;
        this.insetBottom = i2;
        this.insetTop = i;
        // Once layoutDone is set, the background is not rebuilt, so the inset drawable keeps the
        // earlier insets and only the padding moves.
        if (!this.layoutDone) {
            updateBackground();
        }
        ViewPadding.setRelative(materialButton, paddingStart, (paddingTop + i) - i3, paddingEnd, (paddingBottom + i2) - i4);
    }

    public final void updateBackground() {
        ShapedDrawable materialShapeDrawable = new ShapedDrawable(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        materialShapeDrawable.initContext(materialButton.getContext());
        DrawableTint.setTintList(materialShapeDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            DrawableTint.setTintMode(materialShapeDrawable, mode);
        }
        float f = this.cornerRadius;
        ColorStateList colorStateList = this.strokeColor;
        ShapeState state = materialShapeDrawable.state;
        state.strokeSize = f;
        materialShapeDrawable.invalidateSelf();
        // The check is by reference, and state is only refreshed when a different list object is
        // set.
        if (state.strokeColor != colorStateList) {
            state.strokeColor = colorStateList;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }
        // This drawable is tinted transparent and draws only a stroke: colorSurface when
        // useSurfaceColor is set, otherwise color 0.
        ShapedDrawable materialShapeDrawable2 = new ShapedDrawable(this.shapeAppearance);
        materialShapeDrawable2.setTint(0);
        float f2 = this.cornerRadius;
        int i = this.useSurfaceColor ? com.bumptech.glide.f_2.k(materialButton, R.attr.colorSurface) : 0;
        ShapeState state2 = materialShapeDrawable2.state;
        state2.strokeSize = f2;
        materialShapeDrawable2.invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(i);
        if (state2.strokeColor != valueOf) {
            state2.strokeColor = valueOf;
            materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
        }
        ShapedDrawable materialShapeDrawable3 = new ShapedDrawable(this.shapeAppearance);
        this.maskDrawable = materialShapeDrawable3;
        // A tint of -1 is opaque white, so the mask limits the ripple to the full shape.
        DrawableTint.setTint(materialShapeDrawable3, -1);
        ColorStateList b = RippleColors.sanitize(this.rippleColor);
        // The surface drawable is layer 0 and the main drawable is layer 1; getMaterialDrawable
        // depends on this order.
        RippleDrawable rippleDrawable = new RippleDrawable(b, new InsetDrawable(new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.maskDrawable);
        this.rippleDrawable = rippleDrawable;
        materialButton.setInternalBackground(rippleDrawable);
        // The new main drawable takes the ripple alpha and the button's current drawable state, so
        // it matches the button at once.
        ShapedDrawable materialDrawable = getMaterialDrawable(false);
        if (materialDrawable != null) {
            materialDrawable.applyRippleAlpha(this.rippleAlpha);
            materialDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * This does nothing until the background exists, and the surface stroke is only updated when
     * the main drawable is found.
     */
    public final void updateStroke() {
        int i;
        ShapedDrawable normalMaterialDrawable = getMaterialDrawable(false);
        ShapedDrawable pressedMaterialDrawable = getMaterialDrawable(true);
        if (normalMaterialDrawable != null) {
            float f = this.cornerRadius;
            ColorStateList colorStateList = this.strokeColor;
            ShapeState state = normalMaterialDrawable.state;
            state.strokeSize = f;
            normalMaterialDrawable.invalidateSelf();
            if (state.strokeColor != colorStateList) {
                state.strokeColor = colorStateList;
                normalMaterialDrawable.onStateChange(normalMaterialDrawable.getState());
            }
            if (pressedMaterialDrawable != null) {
                float f2 = this.cornerRadius;
                // Same stroke color rule as in updateBackground: colorSurface only when
                // useSurfaceColor is set, else 0.
                if (this.useSurfaceColor) {
                    i = com.bumptech.glide.f_2.k(this.button, R.attr.colorSurface);
                } else {
                    i = 0;
                }
                ShapeState state2 = pressedMaterialDrawable.state;
                state2.strokeSize = f2;
                pressedMaterialDrawable.invalidateSelf();
                ColorStateList valueOf = ColorStateList.valueOf(i);
                if (state2.strokeColor != valueOf) {
                    state2.strokeColor = valueOf;
                    pressedMaterialDrawable.onStateChange(pressedMaterialDrawable.getState());
                }
            }
        }
    }

    public MaterialButtonHelper(MaterialButton materialButton, ShapeModel shapeModel) {
        this.button = materialButton;
        this.shapeAppearance = shapeModel;
    }

    /**
     * Returns layer 2 when the ripple has more than two layers, otherwise layer 1. Returns null
     * when there is no ripple or it has one layer.
     */
    public final ShapeModelTarget getInnerDrawable() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            return (ShapeModelTarget) (this.rippleDrawable.getNumberOfLayers() > 2 ? this.rippleDrawable.getDrawable(2) : this.rippleDrawable.getDrawable(1));
        }
        return null;
    }

    /**
     * surface selects layer 0, the stroke-only drawable; false selects layer 1, the main drawable.
     * Returns null before updateBackground.
     */
    public final ShapedDrawable getMaterialDrawable(boolean surface) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        Drawable drawable = null;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            // The inset layer wraps {surface drawable, main drawable}
            LayerDrawable layerDrawable = (LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable();
            int i = 1;
            if (surface) {
                i = 0;
            }
            drawable = layerDrawable.getDrawable(i);
        }
        return (ShapedDrawable) drawable;
    }
}
