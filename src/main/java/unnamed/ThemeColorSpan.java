/*
 * A text span whose foreground color is read from the theme on every draw and scaled by an
 * adjustable alpha. A change of theme or of alpha therefore shows on the next redraw without
 * replacing the span.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import org.telegram.ui.ActionBar.Theme;

public class ThemeColorSpan extends CharacterStyle implements UpdateAppearance {
    /**
     * Multiplier passed to Theme.multAlpha; it starts at 1.0.
     */
    public float alpha;
    public int color;
    public int currentType;
    public final RenderHost resourcesProvider;

    public ThemeColorSpan(int i) {
        this(i, null);
    }

    public ThemeColorSpan(int i, RenderHost resourceProvider2) {
        this.alpha = 1.0f;
        this.currentType = i;
        this.resourcesProvider = resourceProvider2;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        this.color = Theme.multAlpha(this.alpha, Theme.getColor(this.currentType, this.resourcesProvider));
        // The last computed color is kept in color, and the paint is written only when its current
        // color differs.
        if (textPaint.getColor() != this.color) {
            textPaint.setColor(this.color);
        }
    }
}
