package org.telegram.messenger;

import org.telegram.tgnet.ConnectionsManager;

/** The parts of one account, reached from one object. */
public class AccountInstance {

    private static final AccountInstance[] Instance = new AccountInstance[64];

    public final int currentAccount;
    public final int accountId;

    public AccountInstance(int instance) {
        currentAccount = accountId = instance;
    }

    public static AccountInstance getInstance(int num) {
        AccountInstance local = Instance[num];
        if (local == null) {
            synchronized (AccountInstance.class) {
                local = Instance[num];
                if (local == null) {
                    Instance[num] = local = new AccountInstance(num);
                }
            }
        }
        return local;
    }

    public static AccountInstance forAccount(int num) {
        return getInstance(num);
    }

    public int getCurrentAccount() {
        return currentAccount;
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    public UserConfig getUserConfig() {
        return UserConfig.getInstance(currentAccount);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    public FileLoader getFileLoader() {
        return FileLoader.getInstance(currentAccount);
    }
}
