/*
 * Applies one state change to PlayerControls, chosen by mode. It either marks the controls
 * dismissed and notifies, clears the scheduled flag, clears the items and refreshes, or only posts
 * a notification.
 */
package unnamed;

import org.telegram.messenger.NotificationCenter;

public final class ViewStateRunnable
        implements Runnable {

    public final byte mode;
    public final PlayerControls owner;

    public ViewStateRunnable(PlayerControls playerControls, byte b) {
        this.mode = b;
        this.owner = playerControls;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        PlayerControls playerControls = this.owner;
        switch (b) {
            case 0:
                playerControls.showing = false;
                playerControls.dismissed = true;
                NotificationCenter notificationCenter = NotificationCenter.getInstance(playerControls.currentAccount);
                int i = NotificationCenter.stateChangedNotification;
                // Posts notification id 330 on the account's center, passing the controls and
                // FALSE. The default branch posts the same id with only the controls.
                notificationCenter.postNotification(330, playerControls, Boolean.FALSE);
                return;
            case 1:
                playerControls.scheduled = false;
                return;
            case 2:
                playerControls.items.clear();
                // Items are cleared first, so refresh(true) runs against an empty list.
                playerControls.refresh(true);
                return;
            default:
                NotificationCenter notificationCenter2 = NotificationCenter.getInstance(playerControls.currentAccount);
                int i2 = NotificationCenter.stateChangedNotification;
                notificationCenter2.postNotification(330, playerControls);
                return;
        }
    }
}
