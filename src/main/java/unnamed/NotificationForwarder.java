package unnamed;

import org.telegram.messenger.NotificationCenter;

public final class NotificationForwarder implements NotificationCenter.NotificationCenterDelegate {
    public final int eventId;
    public final Acceptor handler;

    public NotificationForwarder(int i, Acceptor acceptor) {
        this.eventId = i;
        this.handler = acceptor;
    }

    /**
     * Only notifications with the configured id reach the handler, which receives the raw argument
     * array.
     */
    @Override
    public final void didReceivedNotification(int i, int i2, Object[] objArr) {
        if (i == this.eventId) {
            this.handler.accept(objArr);
        }
    }
}
