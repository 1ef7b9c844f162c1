/*
 * Builds a JSON theme description: colors from the light or dark id set, font metrics and padding.
 * buildThemeParamsJson blends a background with blendedColor, reads the other colors from a
 * RenderHost when one is given (Theme defaults otherwise), and formats each one with
 * colorToRgbString. It also nests getFontParams, and on any exception it returns only a
 * colorScheme string. hashThemeParams folds the same color, font-size and padding inputs into an
 * int.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.Theme;

public abstract class ThemeParamsJson {
    /**
     * buildThemeParamsJson reads these by index (0 background, 1 text, 2 hint, 3 link, 4 accent
     * text), so both arrays must keep this order.
     */
    public static final int[] lightColorIds = new int[]{Theme.LIGHT_BACKGROUND, Theme.LIGHT_TEXT, Theme.LIGHT_HINT, Theme.LIGHT_LINK, Theme.LIGHT_BUTTON};
    public static final int[] darkColorIds = new int[]{Theme.DARK_BACKGROUND, Theme.DARK_TEXT, Theme.DARK_HINT, Theme.DARK_LINK, Theme.DARK_BUTTON};
    public static final int[] accentColorIds = new int[]{Theme.ACCENT_1, Theme.ACCENT_2, Theme.ACCENT_3};

    public static String colorToRgbString(int color, int background) {
        // Blending onto the background first removes any alpha, so the red, green and blue passed
        // to the format are opaque channels.
        color = Theme.blendOver(background, color);
        return String.format(Locale.US, "", Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int blendedColor(RenderHost colorTarget, boolean dark) {
        int[] ids = dark ? darkColorIds : lightColorIds;
        int c = Theme.getColor(ids[0], colorTarget);
        if (!dark) return c;
        // Only the first accent decides whether averaging happens; if it is zero, the plain
        // background is returned even when later accents are set.
        boolean hasAccents = (colorTarget != null ? colorTarget.getItemHeight(accentColorIds[0]) : Theme.defaultColors.get(accentColorIds[0])) != 0;
        if (!hasAccents) return c;
        int r = Color.red(c);
        int g = Color.green(c);
        int b = Color.blue(c);
        int count = 1;
        for (int id : accentColorIds) {
            int accent = colorTarget != null ? colorTarget.getItemHeight(id) : Theme.defaultColors.get(id);
            if (accent == 0) {
                continue;
            }
            r += Color.red(accent);
            g += Color.green(accent);
            b += Color.blue(accent);
            count++;
        }
        // This is an integer average that keeps the background's alpha. Example: background red 20
        // and accents with red 100 and 60 (third accent zero) give count 3 and red 180/3 = 60.
        return Color.argb(Color.alpha(c), r / count, g / count, b / count);
    }

    public static JSONObject getFontParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("fontSize", SharedConfig.baseFontSize);
        // With no paint or a zero text size, lineHeight is left out, which also avoids dividing by
        // zero.
        if (Theme.textPaint != null && Theme.textPaint.getTextSize() > 0) {
            Paint.FontMetrics fm = Theme.textPaint.getFontMetrics();
            float ascent = fm.ascent;
            float descent = fm.descent;
            float leading = fm.leading;
            float textSize = Theme.textPaint.getTextSize();
            
            // Ascent is negative in FontMetrics, so this is the full line span over the text size.
            // Example: ascent -28, descent 7, leading 0, size 30 gives 35/30 = 1.1667; it is
            // clamped to [1, 3] and rounded to 1.17.
            float lineHeightRatio = (descent - ascent + leading) / textSize;
            lineHeightRatio = Math.max(1.0f, Math.min(3.0f, lineHeightRatio));
            
            params.put("lineHeight", Math.round(lineHeightRatio * 100) / 100.0);
        }

        // Padding is converted from pixels by dividing by density and rounding, then stored as a
        // string; for example, 42 px at density 2.625 gives 16.
        params.put("padding", "" + Math.round(PageEmbedBlock.getEmbedPadding() / AndroidUtilities.density) + "");
        return params;
    }

    public static String buildThemeParamsJson(RenderHost colorTarget, boolean dark) {
        // The scheme comes from the host's isEnabled or from the current theme, not from dark,
        // which only chooses the id set.
        boolean isDarkTheme = colorTarget != null ? colorTarget.isEnabled() : Theme.current.isDark();
        int[] ids = dark ? darkColorIds : lightColorIds;

        try {
            // Blending over opaque black or white gives a fully opaque background, which then
            // serves as the base for nearly every other color.
            int themeBackground = Theme.blendOver(isDarkTheme ? Color.BLACK : Color.WHITE, blendedColor(colorTarget, dark));

            int backgroundColor = themeBackground;
            int textColor = Theme.getColor(ids[1], colorTarget);
            int hintColor = Theme.getColor(ids[2], colorTarget);
            int linkColor = Theme.getColor(ids[3], colorTarget);
            int accentTextColor = Theme.getColor(ids[4], colorTarget);
            int buttonColor = Theme.getColor(Theme.BUTTON_COLOR, colorTarget);
            int buttonTextColor = Theme.getColor(Theme.BUTTON_TEXT_COLOR, colorTarget);
            // Accent text at 10% alpha over the background gives the secondary background, which
            // is reused below for the header and the bottom bar.
            int secondaryBackgroundColor = Theme.blendOver(backgroundColor, Theme.multAlpha(0.1f, accentTextColor));
            int destructiveTextColor = Theme.getColor(Theme.DESTRUCTIVE_TEXT, colorTarget);
            int sectionSeparatorColor = Theme.multAlpha(0.12f, textColor);
            JSONObject params = new JSONObject();
            params.put("bg_color", colorToRgbString(backgroundColor, backgroundColor));
            params.put("text_color", colorToRgbString(textColor, backgroundColor));
            params.put("hint_color", colorToRgbString(hintColor, backgroundColor));
            params.put("link_color", colorToRgbString(linkColor, backgroundColor));
            params.put("button_color", colorToRgbString(buttonColor, backgroundColor));
            // This is the only entry blended over the button color instead of the page background.
            params.put("button_text_color", colorToRgbString(buttonTextColor, buttonColor));

            params.put("secondary_bg_color", colorToRgbString(secondaryBackgroundColor, backgroundColor));

            params.put("accent_text_color", colorToRgbString(accentTextColor, backgroundColor));
            params.put("subtitle_text_color", colorToRgbString(hintColor, backgroundColor));
            params.put("destructive_text_color", colorToRgbString(destructiveTextColor, backgroundColor));
            params.put("section_bg_color", colorToRgbString(backgroundColor, backgroundColor));
            params.put("section_header_text_color", colorToRgbString(accentTextColor, backgroundColor));
            params.put("section_separator_color", colorToRgbString(sectionSeparatorColor, backgroundColor));

            params.put("header_bg_color", colorToRgbString(secondaryBackgroundColor, backgroundColor));
            params.put("bottom_bar_bg_color", colorToRgbString(secondaryBackgroundColor, backgroundColor));
            JSONObject button = new JSONObject();
            button.put("text", colorToRgbString(accentTextColor, backgroundColor));

            JSONObject root = new JSONObject();
            root.put("colorScheme", isDarkTheme ? "dark" : "light");
            root.put("params", params);
            root.put("button", button);
            root.put("text", getFontParams());
            return root.toString();
        } catch (Exception e) {
            Logger2.logException(e);
            return fallbackColorScheme(isDarkTheme);
        }
    }

    /**
     * Polynomial hash with multiplier 31; overflow simply wraps. It starts at 1 for a dark scheme
     * and 0 for light, and it mixes in accents only when dark, as blendedColor does.
     */
    public static int hashThemeParams(RenderHost colorTarget, boolean dark) {
        boolean isDarkTheme = colorTarget != null ? colorTarget.isEnabled() : Theme.current.isDark();
        int hash = isDarkTheme ? 1 : 0;
        int[] ids = dark ? darkColorIds : lightColorIds;
        for (int id : ids) {
            hash = hash * 31 + Theme.getColor(id, colorTarget);
        }
        if (dark) {
            for (int id : accentColorIds) {
                int accent = colorTarget != null ? colorTarget.getItemHeight(id) : Theme.defaultColors.get(id);
                hash = hash * 31 + accent;
            }
        }
        hash = hash * 31 + Theme.getColor(Theme.BUTTON_COLOR, colorTarget);
        hash = hash * 31 + Theme.getColor(Theme.BUTTON_TEXT_COLOR, colorTarget);
        hash = hash * 31 + Theme.getColor(Theme.DESTRUCTIVE_TEXT, colorTarget);
        hash = hash * 31 + SharedConfig.baseFontSize;
        // The raw float bits of the text size go in, not the derived line height, so any change in
        // size changes the hash.
        hash = hash * 31 + (Theme.textPaint != null ? Float.floatToIntBits(Theme.textPaint.getTextSize()) : 0);
        hash = hash * 31 + PageEmbedBlock.getEmbedPadding();
        return hash;
    }

    public static String fallbackColorScheme(boolean dark) {
        // Gives, for example, {"colorScheme":"dark"}.
        return StringBuilders.appendAll(new StringBuilder("{\"colorScheme\":\""), dark ? "dark" : "light", "\"}");
    }
}
