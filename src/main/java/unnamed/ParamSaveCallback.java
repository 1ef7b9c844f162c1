/*
 * Applies a picked color to one of three static Theme fields chosen by the type byte and saves it
 * under the stored key through the owning row's fragment. For any type other than 1, it also posts
 * notification 365 on the NotificationCenter instance selected by the fragment's baseMargin.
 */
package unnamed;

import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.Theme;

public final class ParamSaveCallback implements ColorChangeListener {

    public final ColorSettingsRow owner;
    public final String key;
    public final byte type;

    public ParamSaveCallback(ColorSettingsRow owner, String key, byte type) {
        this.type = type;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onColorChanged(int newValue) {
        int color = newValue;
        String key = this.key;
        ColorSettingsRow self = this.owner;
        byte mode = this.type;

        // Type 0 sets the primary color, 1 sets the secondary, and any other value sets the
        // accent.
        if (mode == 0) {
            Theme.primaryColor = newValue;
            AppearanceSettingsFragment host = self.listView;
            host.saveThemeInt(newValue, key);

            NotificationCenter center = NotificationCenter.getInstance(host.baseMargin);
            center.postNotification(365, 1);

        } else if (mode == 1) {
            // No notification is posted for the secondary color, unlike the other two branches.
            Theme.secondaryColor = color;
            AppearanceSettingsFragment host = self.listView;
            host.saveThemeInt(color, key);

        } else {
            Theme.accentColor = color;

            AppearanceSettingsFragment host = self.listView;
            host.saveThemeInt(color, key);

            NotificationCenter center = NotificationCenter.getInstance(host.baseMargin);
            center.postNotification(365, 1);
        }
    }

}
