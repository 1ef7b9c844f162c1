/*
 * Works out a background and text color from an optional chat wallpaper and the active theme, and
 * keeps the pair in public fields. setWallpaper is the only entry point. It reads theme and alpha,
 * so both should be assigned before it is called, and a null wallpaper falls back to theme colors.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class ChatColorScheme {
    public RenderHost theme;
    public ChatWallpaper wallpaper;
    public int backgroundColor;
    public int textColor;
    public float alpha;

    /**
     * Sets the wallpaper and updates colors.
     * 
     * @param wallpaper the wallpaper
     */
    public final void setWallpaper(ChatWallpaper wallpaper) {
        this.wallpaper = wallpaper;

        // With no wallpaper, both colors come straight from theme keys, then get the same alpha
        // blending that ends the wallpaper branch.
        if (wallpaper == null) {
            backgroundColor = ThemeHelper.getColor(ThemeHelper.KEY_DEFAULT_BACKGROUND, theme);
            textColor = ThemeHelper.getColor(ThemeHelper.KEY_DEFAULT_TEXT, theme);
            backgroundColor = ColorUtils2.blend(alpha, backgroundColor, 0x24000000);
            textColor = ColorUtils2.blend(alpha, textColor, 0xFFFFFFFF);
        } else {
            int bgColor = wallpaper.getBackgroundColor(ThemeHelper.activeTheme.isDark());
            int avgColor = wallpaper.getAverageColor(ThemeHelper.activeTheme.isDark());
            // Blend colors
            int blended = ColorUtils2.blend(0.75f, avgColor, bgColor);

            // Calculate brightness
            float brightness = AndroidUtilities.computePerceivedBrightness(blended);

            // Mixed wallpaper colors brighter than 0.721 on the perceived scale take the theme's
            // light background; darker ones keep the mixed color with a brightness adjustment.
            if (brightness > 0.721f) {
                backgroundColor = ThemeHelper.getColor(ThemeHelper.KEY_LIGHT_BACKGROUND, theme);
            } else {
                backgroundColor = ThemeHelper.adjustBrightness(0.08f, -0.08f, blended);
            }

            // Determine text color based on background brightness
            float bgBrightness = AndroidUtilities.computePerceivedBrightness(backgroundColor);
            // Text contrast is judged on the final background, not on the wallpaper: above 0.721
            // the text is black, otherwise white.
            if (bgBrightness > 0.721f) {
                textColor = 0xFF000000;
            } else {
                textColor = 0xFFFFFFFF;
            }

            // Apply alpha
            int alphaMask = 0x24000000;
            int alphaBlend = ColorUtils2.blend(alpha, backgroundColor, alphaMask);
            int textAlphaBlend = ColorUtils2.blend(alpha, textColor, 0xFFFFFFFF);
            backgroundColor = alphaBlend;
            textColor = textAlphaBlend;
        }
    }
}
