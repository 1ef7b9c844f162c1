/*
 * Handles a picked color. Mode 0 sets the preference divider color and any other mode sets the
 * preference title color. The owner's target is cast to ThemeSettingsScreen, so any other target
 * type throws ClassCastException.
 */
package unnamed;

import org.telegram.ui.ActionBar.Theme;

// Stores the picked color in Theme and saves it under the matching preference key.
public final class ThemeColorListener implements ColorChangeListener {
    public final byte mode;
    public final SettingsHolder owner;

    public ThemeColorListener(SettingsHolder settingsHolder, byte b) {
        this.mode = b;
        this.owner = settingsHolder;
    }

    @Override
    public final void onColorChanged(int color) {
        if (this.mode == 0) {
            // The static field is updated before saving, so code reading Theme sees the new color
            // right away.
            Theme.prefDividerColor = color;
            ((ThemeSettingsScreen) this.owner.target).saveColor(color, "prefDividerColor");
        } else {
            Theme.prefTitleColor = color;
            ((ThemeSettingsScreen) this.owner.target).saveColor(color, "prefTitleColor");
        }
    }
}
