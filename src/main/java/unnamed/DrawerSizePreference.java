/*
 * Handles dialog button clicks by saving a slider's value to one of four drawer theme integers,
 * chosen by mode. Mode 0 stores the avatar radius, 1 the name size, 2 the phone size, and any
 * other value the version size. The value is written only when it differs from the value captured
 * at construction, so confirming an unchanged slider stores nothing.
 */
package unnamed;

import org.telegram.ui.ActionBar.AlertDialog;

public final class DrawerSizePreference implements ChatListener {
    public final byte mode;
    public final SettingsHolder owner;
    public final IntSetting slider;
    /**
     * The slider value at the time the dialog opened; the click handler compares against it to
     * skip writes that would not change anything.
     */
    public final int initialValue;

    public DrawerSizePreference(SettingsHolder owner, IntSetting slider, int initialValue, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.slider = slider;
        this.initialValue = initialValue;
    }

    @Override
    public final void onClick(AlertDialog dialog, int which) {
        switch (this.mode) {
            case 0:
                if (this.slider.getValue() != this.initialValue) {
                    ((DrawerFragment) ((SettingsHolder) this.owner).target).saveThemeInt(this.slider.getValue(), "drawerAvatarRadius");
                }
                break;
            case 1:
                if (this.slider.getValue() != this.initialValue) {
                    ((DrawerFragment) ((SettingsHolder) this.owner).target).saveThemeInt(this.slider.getValue(), "drawerNameSize");
                }
                break;
            case 2:
                if (this.slider.getValue() != this.initialValue) {
                    ((DrawerFragment) ((SettingsHolder) this.owner).target).saveThemeInt(this.slider.getValue(), "drawerPhoneSize");
                }
                break;
            // Catches mode 3 and every other byte value, all of which save the version size.
            default:
                if (this.slider.getValue() != this.initialValue) {
                    ((DrawerFragment) ((SettingsHolder) this.owner).target).saveThemeInt(this.slider.getValue(), "drawerVersionSize");
                }
        }

    }
}
