/*
 * Acts as a dialog click listener that copies an IntSetting's current value into one of three
 * static Theme fields. Kind 0 targets Kq, kind 1 targets Lq, and any other kind targets Mq. Only
 * when the value differs from the stored one does it pass the value and key on to the owning
 * ChatThemeFragment.
 */
package unnamed;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;

public final class PreferenceChangeListener implements ChangeListener {
    public final byte kind;
    public final String key;
    public final SettingsHolder holder;
    public final IntSetting setting;

    public PreferenceChangeListener(SettingsHolder holder, IntSetting setting, String key, byte kind) {
        this.kind = kind;

        this.holder = holder;
        this.setting = setting;
        this.key = key;
    }

    @Override
    public final void onClick(AlertDialog dialog, int which) {
        if (kind == 0) {
            // An unchanged value does nothing. For example, a setting of 3 with Kq already 3 skips
            // applyValue.
            if (this.setting.getValue() != Theme.Kq) {
                Theme.Kq = this.setting.getValue();
                ((ChatThemeFragment) this.holder.owner).applyValue(this.setting.getValue(), this.key);
                return;
            }
            return;
        }
        // Every kind other than 0 and 1 goes to Mq.
        if (kind != 1) {
            if (this.setting.getValue() != Theme.Mq) {
                int value = Theme.Mq = this.setting.getValue();
                ((ChatThemeFragment) this.holder.owner).applyValue(value, this.key);
                return;
            }
            return;
        }
        // Only kind 1 reaches this point.
        if (this.setting.getValue() != Theme.Lq) {
            Theme.Lq = this.setting.getValue();
            ((ChatThemeFragment) this.holder.owner).applyValue(this.setting.getValue(), this.key);
        }
    }
}
