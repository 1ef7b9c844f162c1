/*
 * Supplies colors, paints and theme state to rendering code from the global Theme and
 * SharedConfig, with fallbackProvider passed to Theme.getColor for each lookup. getColor is the
 * only color path; getColorOrDefault and getCurrentColor forward to it. When the theme's
 * useAccentOverride() is true, both highlight keys take the accent color, and the secondary one is
 * blended. Custom colors, drawables and setColor are not supported: they return false or null, or
 * do nothing.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.Theme;

public final class ThemeColorProvider implements RenderHost {

    public final RenderHost fallbackProvider;
    public final ThemeOwner theme;

    public ThemeColorProvider(ThemeOwner theme, RenderHost fallbackProvider) {
        this.theme = theme;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public boolean isDark() {
        return Theme.currentTheme.isDark();
    }

    @Override
    public ColorFilter getColorFilter() {
        return Theme.colorFilter;
    }

    @Override
    public boolean hasReducedEffects() {
        return SharedConfig.reducedEffects;
    }

    @Override
    public int getColorOrDefault(int key) {
        return getColor(key);
    }

    @Override
    public boolean hasCustomColors() {
        return false;
    }

    @Override
    public void setColor(int key, int value) {

    }

    @Override
    public Drawable getDrawable(String drawableKey) {
        return null;
    }

    @Override
    public int getCurrentColor(int key) {
        return getColor(key);
    }

    @Override
    public void updateShaderBounds(float left, float top, int right, int bottom) {
        Theme.updateShaderBounds(left, top, right, bottom);
    }

    @Override
    public Paint getPaint(String key) {
        return Theme.getThemePaint(key);
    }

    @Override
    public int getColor(int key) {
        if (this.theme.useAccentOverride() && key == Theme.key_highlight)
            return Theme.getColor(Theme.key_accent, this.fallbackProvider);
        // The secondary highlight blends the accent with -1, which as an ARGB int is opaque white,
        // at factor 0.28.
        if (this.theme.useAccentOverride() && key == Theme.key_highlightSecondary)
            return ColorUtils2.blend(0.28F, Theme.getColor(Theme.key_accent, this.fallbackProvider), -1);
        return Theme.getColor(key, this.fallbackProvider);
    }

}
