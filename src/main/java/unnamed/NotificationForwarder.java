/*
 * Notification delegate that passes the argument array to its Acceptor only for the single event
 * id it was built with. The account is ignored, and notifications with other ids are dropped.
 */
package unnamed;

import org.telegram.messenger.NotificationCenter;

public final class NotificationForwarder implements NotificationCenter.NotificationCenterDelegate {
    public final int eventId;
    public final Acceptor handler;

    public NotificationForwarder(int eventId, Acceptor acceptor) {
        this.eventId = eventId;
        this.handler = acceptor;
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object[] args) {
        if (id == this.eventId) {
            this.handler.accept(args);
        }
    }
}
