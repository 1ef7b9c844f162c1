/*
 * Notification delegate whose callback only reads NotificationCenter.totalEvents into a local and
 * takes no other action.
 */
package unnamed;

import org.telegram.messenger.NotificationCenter;

public final class NoOpNotificationObserver implements NotificationCenter.NotificationCenterDelegate {
    @Override
    public final void didReceivedNotification(int id, int account, Object[] args) {
        int counter = NotificationCenter.totalEvents;
    }
}
