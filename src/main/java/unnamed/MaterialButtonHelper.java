/*
 * Holds a MaterialButton's styling values and pushes shape and stroke changes into the drawables
 * inside its RippleDrawable. Ripple layer 0 must be an InsetDrawable that wraps a LayerDrawable.
 * That inner drawable holds two background shapes: index 1 is read with toggled false and index 0
 * with toggled true. A further shape sits at ripple layer 2 when present, otherwise at layer 1.
 * The getters return null until enough ripple layers exist, and the setters skip any shape that is
 * missing.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonHelper {
    public MaterialButtonBackground backgroundDrawable;
    public int strokeWidth;
    public ColorStateList strokeColor;
    public boolean hasStroke;
    public ShapeAppearanceModel shapeAppearance;
    public int insetTop;
    public int insetRight;
    public int insetLeft;
    public int insetBottom;
    public int cornerRadius;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList rippleColor;
    public final MaterialButton button;
    public RippleDrawable rippleDrawable;
    public boolean pressed;
    public boolean checked;
    public boolean hovered;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel model) {
        this.pressed = false;
        this.checked = false;
        this.hovered = false;
        this.button = button;
        this.shapeAppearance = model;
    }

    public final MaterialShapeDrawable getRippleShape() {
        LayerDrawable layers = this.rippleDrawable;
        // With more than two ripple layers the shape is layer 2; with exactly two it is layer 1;
        // with fewer it is null.
        return layers != null && layers.getNumberOfLayers() > 1 ? (MaterialShapeDrawable) ((this.rippleDrawable.getNumberOfLayers() > 2) ? this.rippleDrawable.getDrawable(2) : this.rippleDrawable.getDrawable(1)) : null;
    }

    public final MaterialButtonBackground getBackgroundShape(boolean toggled) {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // toggled true picks inner layer 0 and false picks inner layer 1. Only the ripple's layer
        // count is checked; the casts assume the nested structure.
        return (MaterialButtonBackground) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(toggled ? 0 : 1);
    }

    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        // The model is stored before the shapes are touched, so it is kept even when none of them
        // exist yet.
        this.shapeAppearance = shapeAppearanceModel;
        if (getBackgroundShape(false) != null) {
            getBackgroundShape(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getBackgroundShape(true) != null) {
            getBackgroundShape(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getRippleShape() != null) {
            getRippleShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updateStroke() {
        // The inner layer 1 shape gets the configured stroke width and color. The inner layer 0
        // shape gets the same width, with a theme color when checked and 0 otherwise.
        MaterialButtonBackground backgroundShape = getBackgroundShape(false);
        MaterialButtonBackground backgroundShape2 = getBackgroundShape(true);
        // The layer 0 shape is updated only when the layer 1 shape exists.
        if (backgroundShape != null) {
            backgroundShape.drawableState.strokeWidth = this.strokeWidth;
            backgroundShape.invalidateSelf();
            ShapeState2 state = backgroundShape.drawableState;
            // onStateChange re-resolves the color for the current drawable state, so it runs only
            // when the color reference changes. A width change needs only invalidateSelf.
            if (state.strokeColor != this.strokeColor) {
                state.strokeColor = this.strokeColor;
                backgroundShape.onStateChange(backgroundShape.getState());
            }
            if (backgroundShape2 != null) {
                int color = this.checked ? ThemeUtils.getThemeAttributeFor(2130968863, this.button) : 0;
                float width = this.strokeWidth;
                ShapeState2 shapeState = backgroundShape2.drawableState;
                shapeState.strokeWidth = width;
                backgroundShape2.invalidateSelf();
                ColorStateList surfaceStroke = ColorStateList.valueOf(color);
                if (shapeState.strokeColor != surfaceStroke) {
                    shapeState.strokeColor = surfaceStroke;
                    backgroundShape2.onStateChange(backgroundShape2.getState());
                }
            }
        }
    }
}
