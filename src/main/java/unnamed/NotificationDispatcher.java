/*
 * Routes NotificationCenter notifications to one of seven kinds of receiver. category decides both
 * how target is cast and how the notification is handled, so the category given at construction
 * must match the target's class, or the cast fails on the first notification.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.voip.VoIPPendingCall;

public final class NotificationDispatcher implements NotificationCenter.NotificationCenterDelegate {
    public final Object target;
    public final byte category;

    public NotificationDispatcher(Object target, byte category) {
        this.category = category;
        this.target = target;
    }

    @Override
    public final void didReceivedNotification(final int id, final int currentAccount, final Object[] args) {
        switch (category) {
            case 0:
                SettingsCellWithActionRounded settingsCellWithActionRounded = (SettingsCellWithActionRounded) target;
                if (id == 25) {
                    settingsCellWithActionRounded.tryLaunch(false);
                }
                break;
            case 1:
                SettingsValueCell settingsValueCell = (SettingsValueCell) target;
                if (id == 263) {
                    settingsValueCell.getTextView().invalidate();
                }
                break;
            case 2:
                ((ButtonCell) target).invalidate();
                break;
            case 3:
                AlertDialogHost alertDialogHost = (AlertDialogHost) target;
                // Matches any id and reloads only when the second argument is the very object
                // being observed. The length check avoids an index error on short argument arrays.
                if (args.length > 1 && args[1] == alertDialogHost.observedObject) {
                    alertDialogHost.reload();
                }
                break;
            case 4:
                ChatInput chatActivityEnterView = (ChatInput) target;
                if (id == 257) {
                    // The reaction to id 257 is posted to the UI thread rather than run inline.
                    AndroidUtilities.runOnUIThread(new SelectionHost2(chatActivityEnterView, (byte) 3));
                }
                break;
            case 5:
                VoIPPendingCall.handleNotification((VoIPPendingCall) target, id, currentAccount, args);
                break;
            default:
                UrlParser groupedAdapter = (UrlParser) target;
                // Skipped once detached or while no list view exists, so update is only reached
                // through a present listView.
                if (!groupedAdapter.detached) {
                    ChatRecyclerView listView = groupedAdapter.listView;
                    if (listView != null) {
                        listView.listAdapter.update(true);
                    }
                }
                break;
        }
    }
}
