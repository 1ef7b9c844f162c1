package unnamed;

public final class NoOpNotificationObserver implements NotificationObserver2 {
    @Override
    public final void didReceivedNotification(int id, int account, Object[] args) {
        int counter = NotificationCenter2.eventCounter;
    }
}
