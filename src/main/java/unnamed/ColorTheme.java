/*
 * Derives and caches the colors, widths and alphas for one themed element from a base color key
 * and a RenderHost, through the ColorSource2 getters. Colors built from the base key (blended,
 * fill, pressed and text fallback) are stored together with the ThemeUtils3.generation they were
 * computed for. Getters that read those cached fields call refreshIfStale first, so a theme change
 * is picked up lazily. Getters that depend on the selection resolve their colors from Theme on
 * every call.
 */
package unnamed;

import android.graphics.Color;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public class ColorTheme implements ColorSource2 {

    public final RenderHost styleSource;
    public final int baseColor;
    public final float alphaFactor;
    /**
     * -1 means no selection. Any non-negative value is used as a color key for Theme.getColor, and
     * hasValidSelection requires it to be at least 0.
     */
    public int selectedColor = -1;
    /**
     * The generation the cached colors belong to. refreshIfStale compares it with
     * ThemeUtils3.generation to decide whether to recompute.
     */
    public int themeGeneration = ThemeUtils3.generation;
    public int blendedColor;
    public int fillColor;
    public int pressedColor;
    public int disabledColor;

    public ColorTheme(int i, RenderHost renderHost) {
        // The alpha factor is 0.85 when the performance flag is enabled and 0.76 otherwise.
        this(renderHost, i, PerformanceFlags.isEnabled(262144) ? 0.85f : 0.76f);
    }

    public ColorTheme(RenderHost renderHost, int base, float alpha) {
        this.styleSource = renderHost;
        this.baseColor = base;
        this.alphaFactor = alpha;
        // Filling the caches here means every getter has values before any theme change happens.
        recompute();
    }

    public final boolean hasValidSelection() {
        return this.selectedColor >= 0 && Theme.isSelectionEnabled(this.styleSource);
    }

    // Caches the colors derived from the current theme generation.
    public final void recompute() {
        // The generation is stamped before the colors are computed, so refreshIfStale stays quiet
        // until the global generation moves again.
        this.themeGeneration = ThemeUtils3.generation;
        int resolved = Theme.getColor(this.baseColor, this.styleSource);
        // The blended color is the resolved base color with its alpha scaled by alphaFactor.
        this.blendedColor = Theme.multAlpha(this.alphaFactor, resolved);
        // Which fixed ARGB constants are used depends only on the luminance test of the base
        // color.
        if (isLightBackground()) {
            this.fillColor = 687865855;
            this.pressedColor = 352321535;
            this.disabledColor = 0;
        } else {
            this.fillColor = -1;
            this.pressedColor = -1;
            this.disabledColor = 536870912;
        }
    }

    public final void refreshIfStale() {
        if (this.themeGeneration != ThemeUtils3.generation) {
            recompute();
        }
    }

    public boolean isLightBackground() {
        int resolved = Theme.getColor(this.baseColor, this.styleSource);
        // Returns true when the luminance of the resolved base color is below 0.721. For example,
        // a luminance of 0.5 gives true and 0.9 gives false.
        return AndroidUtilities.computeLuminance(resolved) < 0.721f;
    }

    @Override
    public final int getActiveColor() {
        if (hasValidSelection()) {
            return Theme.getColor(this.selectedColor, this.styleSource);
        }
        return 0;
    }

    @Override
    public int getPressedColor() {
        refreshIfStale();
        // A selected color with any non-zero alpha suppresses the pressed color and returns 0. A
        // fully transparent selected color falls back to the cached value, the same as having no
        // selection.
        if (hasValidSelection()) {
            int selectedNonTransparent = Theme.getColor(this.selectedColor, this.styleSource);
            if (Color.alpha(selectedNonTransparent) != 0) {
                return 0;
            }
            return this.pressedColor;
        }
        return this.pressedColor;
    }

    @Override
    public int getBlendedColor() {
        refreshIfStale();
        return this.blendedColor;
    }

    @Override
    public final float getBorderWidth() {
        // -1 tells the caller there is no border when nothing is selected.
        if (hasValidSelection()) {
            return AndroidUtilities.dpToPxF(1.0f);
        }
        return -1.0f;
    }

    @Override
    public int getOutlineColor() {
        refreshIfStale();
        // This uses the same rule as getPressedColor but falls back to the cached fillColor.
        if (hasValidSelection()) {
            int selectedNonTransparent = Theme.getColor(this.selectedColor, this.styleSource);
            if (Color.alpha(selectedNonTransparent) != 0) {
                return 0;
            }
            return this.fillColor;
        }
        return this.fillColor;
    }

    @Override
    public final int getAccentColor() {
        if (hasValidSelection()) {
            return Theme.getColor(Theme.selectionAccentKey, this.styleSource);
        }
        return 0;
    }

    @Override
    public final float getStrokeWidth() {
        if (hasValidSelection()) {
            return AndroidUtilities.dpToPxF(2.25f);
        }
        return -1.0f;
    }

    @Override
    public final float getDisabledAlpha() {
        return AndroidUtilities.dpToPxF(0.6f);
    }

    @Override
    public int getTextColor() {
        // With no selection the text color is the cached disabledColor, which is 0 in the
        // light-background branch.
        refreshIfStale();
        if (hasValidSelection()) {
            return Theme.getColor(Theme.selectionTextKey, this.styleSource);
        }
        return this.disabledColor;
    }
}
