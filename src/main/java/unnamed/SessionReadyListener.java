package unnamed;

import org.telegram.tgnet.ConnectionsManager;

public final class SessionReadyListener implements NotificationObserver2
{
    public final int accountId;

    public SessionReadyListener(int accountId)
    {
        this.accountId = accountId;
    }

    @Override
    public final void didReceivedNotification(int id, int extra, Object... args)
    {
        // Other notifications are ignored.
        if (id == NotificationCenter2.CONNECTION_STATE_CHANGED)
        {
            int accountId = this.accountId;
            int state = ConnectionsManager.getInstance(accountId).getConnectionState();
            // Unregisters first so the session setup below runs at most once per listener.
            if (state == 3 || state == 5)
            {
                NotificationCenter2.getInstance(accountId).removeObserver(this, NotificationCenter2.CONNECTION_STATE_CHANGED);
                ConnectionsManager.onSessionCreated(accountId);
                MessagesController2 path = AccountContext.getInstance(accountId).getMessagesStorage();
                path.storageQueue.post(new StorageTask(path, (byte) 22));
            }
        }
    }
}
