/*
 * Keeps only an account number, and each getter looks up that account's AccountInstance afresh and
 * returns one of its components. Subclasses thus reach the account's controllers, storage and
 * notification centre without holding references of their own.
 */
package unnamed;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.MediaDataController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.ConnectionsManager;

/** Base of the per-account controllers: the account's number and the account's other parts. */
public class AccountHolder {

    /**
     * Fixed at construction, so every getter serves the same account for this object's whole life.
     */
    public final int currentAccount;

    public AccountHolder(int num) {
        currentAccount = num;
    }

    /**
     * No result is cached; each call repeats the AccountInstance lookup.
     */
    public MessagesController getMessagesController() {
        return AccountInstance.getInstance(currentAccount).getMessagesController();
    }

    public MessagesStorage getMessagesStorage() {
        return AccountInstance.getInstance(currentAccount).getMessagesStorage();
    }

    public MediaDataController getMediaDataController() {
        return AccountInstance.getInstance(currentAccount).getMediaDataController();
    }

    public ConnectionsManager getConnectionsManager() {
        return AccountInstance.getInstance(currentAccount).getConnectionsManager();
    }

    public NotificationCenter getNotificationCenter() {
        return AccountInstance.getInstance(currentAccount).getNotificationCenter();
    }
}
