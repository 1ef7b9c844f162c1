/*
 * Holds one sending helper per account slot, created lazily. It reaches that account's controllers
 * by looking each one up through AccountInstance.getInstance(currentAccount) on every call, so
 * nothing is cached here.
 */
package org.telegram.messenger;

import org.telegram.tgnet.ConnectionsManager;

import unnamed.AccountHolder;

/** Sends messages and media for one account; reaches the account's other parts through its AccountInstance. */
public class SendMessagesHelper extends AccountHolder {

    private static final SendMessagesHelper[] Instance = new SendMessagesHelper[UserConfig.MAX_ACCOUNT_COUNT];

    public SendMessagesHelper(int instance) {
        super(instance);
    }

    /**
     * Synchronized lazy creation, so each slot gets exactly one helper; num must lie within
     * 0..MAX_ACCOUNT_COUNT-1.
     */
    public static synchronized SendMessagesHelper getInstance(int num) {
        SendMessagesHelper local = Instance[num];
        if (local == null) {
            Instance[num] = local = new SendMessagesHelper(num);
        }
        return local;
    }

    /**
     * Resolves the instance for the inherited currentAccount on each call; every getter below goes
     * through it.
     */
    public AccountInstance getAccountInstance() {
        return AccountInstance.getInstance(currentAccount);
    }

    public MessagesController getMessagesController() {
        return getAccountInstance().getMessagesController();
    }

    public MessagesStorage getMessagesStorage() {
        return getAccountInstance().getMessagesStorage();
    }

    public NotificationCenter getNotificationCenter() {
        return getAccountInstance().getNotificationCenter();
    }

    public ConnectionsManager getConnectionsManager() {
        return getAccountInstance().getConnectionsManager();
    }

    public UserConfig getUserConfig() {
        return getAccountInstance().getUserConfig();
    }
}
