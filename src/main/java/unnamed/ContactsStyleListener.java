/*
 * Dialog callback that copies an IntSetting's current value into one contacts style field of Theme
 * and stores it. The type byte picks the target: 0 is avatar radius, 1 is name size, and anything
 * else is status size. Each value is saved under the key with the same name.
 */
package unnamed;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;

public final class ContactsStyleListener implements ChangeListener {
    public final SettingsHolder owner;
    public final IntSetting valueHolder;
    public final byte type;

    public ContactsStyleListener(SettingsHolder owner, IntSetting setting, byte type) {
        this.type = type;
        this.owner = owner;
        this.valueHolder = setting;
    }

    @Override
    public final void onChanged(AlertDialog base, int value) {
        switch (this.type) {
            case 0: {
                // The value comes from valueHolder, not the int argument. Nothing is written or
                // saved when it already equals the Theme field. owner.settings must be a
                // ContactsSettings, otherwise the cast throws ClassCastException.
                if (this.valueHolder.getValue() != Theme.contactsAvatarRadius) {
                    Theme.contactsAvatarRadius = this.valueHolder.getValue();
                    ((ContactsSettings)this.owner.settings).saveIntValue(this.valueHolder.getValue(), "contactsAvatarRadius");
                }
                return;
            }
            case 1: {
                if (this.valueHolder.getValue() != Theme.contactsNameSize) {
                    Theme.contactsNameSize = this.valueHolder.getValue();
                    ((ContactsSettings)this.owner.settings).saveIntValue(this.valueHolder.getValue(), "contactsNameSize");
                }
                return;
            }
            default: {
                if (this.valueHolder.getValue() != Theme.contactsStatusSize) {
                    Theme.contactsStatusSize = this.valueHolder.getValue();
                    ((ContactsSettings)this.owner.settings).saveIntValue(this.valueHolder.getValue(), "contactsStatusSize");
                }
                return;
            }
        }
    }
}
