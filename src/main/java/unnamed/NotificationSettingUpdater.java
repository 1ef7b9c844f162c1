/*
 * Runnable that refreshes one notification settings row after a value changes. Mode 0 handles the
 * LED color, mode 1 the popup setting, and any other mode the importance setting. When the given
 * view is the expected row view, it writes the new value into the matching rows entry and rebinds
 * that view in place. Otherwise it falls back to rebuilding all rows through updateRows(true).
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.NotificationsCustomSettingsActivity;

public final class NotificationSettingUpdater implements Runnable {
    public final byte mode;
    public final int position;
    public final View view;
    public final NotificationsCustomSettingsActivity settings;

    public NotificationSettingUpdater(NotificationsCustomSettingsActivity settings, View view, int position, byte mode) {
        this.mode = mode;
        this.settings = settings;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        int position = this.position;

        View view = this.view;
        NotificationsCustomSettingsActivity settings = this.settings;
        switch (mode) {
            case 0: {
                // Only a SwatchRowView can show the LED color directly; any other view type goes
                // to the full rebuild.
                ArrayList list = settings.rows;
                if (view instanceof SwatchRowView) {
                    // The bounds check skips the model write when position is stale or negative,
                    // but the view is still rebound.
                    if (position >= 0 && position < list.size()) {
                        ((NotificationSettingItem) list.get(position)).color = settings.getLedColor();
                    }

                    ((SwatchRowView) view).bind(
                            settings.getLedColor(),
                            LocaleController.getString(2131747730, "LedColor"),
                            true);
                } else {
                    // Falls back to rebuilding all rows, covering views that were recycled or
                    // replaced before this ran.
                    settings.updateRows(true);
                }
                break;
            }
            case 1: {
                ArrayList list = settings.rows;
                if (view instanceof ProxyActionButton) {
                    if (position >= 0 && position < list.size()) {
                        ((NotificationSettingItem) list.get(position)).value = settings.getPopupValue();
                    }

                    ProxyActionButton proxyActionButton = (ProxyActionButton) view;

                    // The existing showDivider value is passed back so that rebinding does not
                    // change the divider.
                    proxyActionButton.setTextAndValue(LocaleController.getString(2131745448, "PopupNotification"),
                            settings.getPopupValue(), true, proxyActionButton.showDivider);
                } else {
                    settings.updateRows(true);
                }
                break;
            }
            default: {
                ArrayList list = settings.rows;
                // The check is inverted compared with the other cases, so the rebuild-and-break
                // runs first and the in-place update follows.
                if (view instanceof ProxyActionButton == false) {
                    settings.updateRows(true);
                    break;
                }

                // Same bounds guard as the other modes; importance is written to the item's value
                // field.
                if (position >= 0 && position < list.size()) {
                    ((NotificationSettingItem) list.get(position)).value = settings.getImportanceValue();
                }

                ProxyActionButton proxyActionButton = (ProxyActionButton) view;

                proxyActionButton.setTextAndValue(LocaleController.getString(2131746396, "NotificationsImportance"),
                        settings.getImportanceValue(), true, proxyActionButton.showDivider);
            }
        }
    }
}
