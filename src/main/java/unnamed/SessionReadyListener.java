/*
 * One-shot listener for connection state changes of a single account. Other notification ids are
 * ignored. Once the state reads 3 or 5, it unregisters itself, calls
 * ConnectionsManager.onSessionCreated for the account and posts a StorageTask onto the message
 * storage queue. Until then it stays registered and checks again on the next change.
 */
package unnamed;

import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.ConnectionsManager;

public final class SessionReadyListener implements NotificationCenter.NotificationCenterDelegate
{
    public final int accountId;

    public SessionReadyListener(int accountId)
    {
        this.accountId = accountId;
    }

    @Override
    public final void didReceivedNotification(int id, int extra, Object... args)
    {
        if (id == NotificationCenter.CONNECTION_STATE_CHANGED)
        {
            int accountId = this.accountId;
            int state = ConnectionsManager.getInstance(accountId).getConnectionState();
            if (state == 3 || state == 5)
            {
                NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.CONNECTION_STATE_CHANGED);
                ConnectionsManager.onSessionCreated(accountId);
                MessagesStorage path = SendMessagesHelper.getInstance(accountId).getMessagesStorage();
                path.storageQueue.post(new StorageTask(path, (byte) 22));
            }
        }
    }
}
