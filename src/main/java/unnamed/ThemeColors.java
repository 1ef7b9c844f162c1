/*
 * Holds two color maps for a fixed set of action-bar theme keys and blends them by a progress
 * value. fillColors fills a map from the theme, or, for a nonzero background, with black or white
 * contrast colors while keeping theme colors for the search and submenu keys. applyTo stores the
 * progress and paints an action bar's title, subtitle, items, icon and selector with the blended
 * colors.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.SparseIntArray;
import android.widget.ImageView;

import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.Theme;

public final class ThemeColors {
    public final int[] keys = {Theme.keyActionBarTitle, Theme.keyActionBarSelector, Theme.keyActionBarSearchText,
            Theme.keyActionBarSearchHint, Theme.keyActionBarSearchCursor, Theme.keyActionBarSubmenuBackground,
            Theme.keyActionBarMuted};
    public final SparseIntArray lightColors = new SparseIntArray();
    public final SparseIntArray darkColors = new SparseIntArray();
    public float progress;

    public final int colorFor(int key) {
        // A key missing from either map reads as 0 from SparseIntArray.
        return ColorUtils2.blend(this.progress, this.lightColors.get(key), this.darkColors.get(key));
    }

    public final void applyTo(ActionBar actionBar, float progress) {
        this.progress = progress;
        int titleKey = Theme.keyActionBarTitle;
        actionBar.setTitleColor(colorFor(titleKey));
        // The subtitle uses the title color with a 0.45 alpha factor.
        actionBar.setSubtitleColor(Theme.multAlpha(0.45f, colorFor(titleKey)));
        actionBar.setItemsColor(colorFor(titleKey), false);
        ImageView imageView = actionBar.iconView;
        if (imageView != null) {
            // SRC_IN keeps the icon's shape but fills it with the blended title color.
            imageView.setColorFilter(new PorterDuffColorFilter(colorFor(titleKey), PorterDuff.Mode.SRC_IN));
        }
        actionBar.setItemsBackgroundColor(colorFor(Theme.keyActionBarSelector), false);
    }

    public final void fillColors(SparseIntArray sparseIntArray, int backgroundColor, RenderHost resourcesProvider) {
        int[] allKeys;
        // A zero background means no override, so every key takes its current theme color.
        if (backgroundColor == 0) {
            int i2 = 0;
            while (true) {
                allKeys = this.keys;
                if (i2 >= allKeys.length) {
                    break;
                }
                int key = allKeys[i2];
                sparseIntArray.put(key, Theme.getColor(key, resourcesProvider));
                i2++;
            }
        } else {
            // Dark backgrounds get white contrast, light ones black.
            boolean isDark = ColorUtils2.luminance(backgroundColor) < 0.5d;
            int contrastColor = isDark ? -1 : -16777216;
            // The contrast color with alpha 60, used for the selector.
            int o = ColorUtils2.withAlpha(contrastColor, 60);
            int i5 = 0;
            while (true) {
                int[] keyArray = this.keys;
                if (i5 >= keyArray.length) {
                    break;
                }
                int key = keyArray[i5];
                // The search keys and the submenu background go to the theme lookup below instead
                // of using the contrast colors.
                if (key != Theme.keyActionBarSearchText && key != Theme.keyActionBarSearchHint
                        && key != Theme.keyActionBarSearchCursor) {
                    int submenuBackgroundKey = Theme.keyActionBarSubmenuBackground;
                    if (key != submenuBackgroundKey) {
                        if (key == Theme.keyActionBarMuted) {
                            // Muted is halfway between the background and the contrast color.
                            sparseIntArray.put(key, ColorUtils2.blend(0.5f, backgroundColor, contrastColor));
                        } else if (key == Theme.keyActionBarSelector || key == submenuBackgroundKey) {
                            sparseIntArray.put(key, o);
                        } else {
                            sparseIntArray.put(key, contrastColor);
                        }
                        // continue skips the theme put below, so the computed color is not
                        // overwritten.
                        i5++;
                        continue;
                    }
                }
                sparseIntArray.put(key, Theme.getColor(key, resourcesProvider));
                i5++;
            }
        }
    }
}
