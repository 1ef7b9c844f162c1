/*
 * Radio button that can tint itself from theme colors and caches the tint list it builds.
 * setUseMaterialThemeColors applies or clears that list. onAttachedToWindow reapplies it when the
 * flag is on but no button tint is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * State sets in the order the color array uses: enabled checked, enabled unchecked, disabled
     * checked, disabled unchecked; a ColorStateList picks the first set that matches.
     */
    public static final int[][] ENABLED_CHECKED_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialThemeColorsTintList;
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached in materialThemeColorsTintList for the life of the view.
        if (this.materialThemeColorsTintList == null) {
            int[] colors = new int[4];
            int accentColor = MaterialColors.getColor(this, 2130968846);
            int baseColor = MaterialColors.getColor(this, 2130968863);
            int overlayColor = MaterialColors.getColor(this, 2130968855);
            // Each color is a theme color layered over the base color at the given alpha: the
            // accent fully opaque when enabled and checked, the overlay at 0.54 when enabled and
            // unchecked, and at 0.38 in both disabled states.
            colors[0] = MaterialColors.layer(baseColor, accentColor, 1.0f);
            colors[1] = MaterialColors.layer(baseColor, overlayColor, 0.54f);
            colors[2] = MaterialColors.layer(baseColor, overlayColor, 0.38f);
            colors[3] = MaterialColors.layer(baseColor, overlayColor, 0.38f);
            this.materialThemeColorsTintList = new ColorStateList(ENABLED_CHECKED_STATES, colors);
        }
        return this.materialThemeColorsTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint already present is kept; only a missing one is replaced with the theme list.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }

    public MaterialRadioButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
