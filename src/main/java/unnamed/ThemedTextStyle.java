/*
 * Text span that colors its text with a theme color scaled by an alpha factor.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import org.telegram.ui.ActionBar.Theme;

public class ThemedTextStyle extends CharacterStyle implements UpdateAppearance {
    public int themeKey;
    public final RenderHost resourcesProvider;
    public float alpha = 1;
    public int color;

    public ThemedTextStyle(int textThemeKey) {
        this(textThemeKey, null);
    }

    public ThemedTextStyle(int textThemeKey, RenderHost resourcesProvider) {
        this.themeKey = textThemeKey;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The color is looked up on every draw pass, so a theme change or a new alpha shows at the
        // next redraw; the result is also stored in color.
        int primaryColor = Theme.getColor(themeKey, resourcesProvider);
        color = Theme.multAlpha(alpha, primaryColor);
        int textColor = paint.getColor();
        int primaryColor2 = color;
        // The paint is changed only when its current color differs.
        if (textColor != primaryColor2) {
            paint.setColor(primaryColor2);
        }
    }
}
