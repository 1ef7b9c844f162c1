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

    public final int colorFor(int i) {
        return ColorUtils2.blend(this.progress, this.lightColors.get(i), this.darkColors.get(i));
    }

    public final void applyTo(ActionBar actionBar, float f) {
        this.progress = f;
        int i = Theme.keyActionBarTitle;
        actionBar.setTitleColor(colorFor(i));
        actionBar.setSubtitleColor(Theme.multAlpha(0.45f, colorFor(i)));
        actionBar.setItemsColor(colorFor(i), false);
        ImageView imageView = actionBar.iconView;
        if (imageView != null) {
            imageView.setColorFilter(new PorterDuffColorFilter(colorFor(i), PorterDuff.Mode.SRC_IN));
        }
        actionBar.setItemsBackgroundColor(colorFor(Theme.keyActionBarSelector), false);
    }

    public final void fillColors(SparseIntArray sparseIntArray, int i, RenderHost resourcesProvider) {
        int[] allKeys;
        if (i == 0) {
            int i2 = 0;
            while (true) {
                allKeys = this.keys;
                if (i2 >= allKeys.length) {
                    break;
                }
                int i3 = allKeys[i2];
                sparseIntArray.put(i3, Theme.getColor(i3, resourcesProvider));
                i2++;
            }
        } else {
            // Dark backgrounds get white contrast, light ones black.
            boolean z = ColorUtils2.luminance(i) < 0.5d;
            int i4 = z ? -1 : -16777216;
            int o = ColorUtils2.withAlpha(i4, 60);
            int i5 = 0;
            while (true) {
                int[] keyArray = this.keys;
                if (i5 >= keyArray.length) {
                    break;
                }
                int i6 = keyArray[i5];
                if (i6 != Theme.keyActionBarSearchText && i6 != Theme.keyActionBarSearchHint
                        && i6 != Theme.keyActionBarSearchCursor) {
                    int i7 = Theme.keyActionBarSubmenuBackground;
                    if (i6 != i7) {
                        if (i6 == Theme.keyActionBarMuted) {
                            sparseIntArray.put(i6, ColorUtils2.blend(0.5f, i, i4));
                        } else if (i6 == Theme.keyActionBarSelector || i6 == i7) {
                            sparseIntArray.put(i6, o);
                        } else {
                            sparseIntArray.put(i6, i4);
                        }
                        i5++;
                        continue;
                    }
                }
                sparseIntArray.put(i6, Theme.getColor(i6, resourcesProvider));
                i5++;
            }
        }
    }
}
