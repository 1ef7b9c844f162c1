package org.telegram.messenger;

import org.telegram.SQLite.SQLiteDatabase;

import java.io.File;

/**
 * One account's local database and the queue its reads and writes run on. The database file is
 * "cache4.db" in the account's folder under the app's files (account 0 directly in the files).
 */
public class MessagesStorage {

    private static final MessagesStorage[] Instance = new MessagesStorage[64];

    public final int currentAccount;
    public final DispatchQueue storageQueue;
    public SQLiteDatabase database;
    private File cacheFile;

    public MessagesStorage(int account) {
        currentAccount = account;
        storageQueue = new DispatchQueue("storageQueue_" + account);
        openDatabase();
    }

    public static MessagesStorage getInstance(int num) {
        MessagesStorage local = Instance[num];
        if (local == null) {
            synchronized (MessagesStorage.class) {
                local = Instance[num];
                if (local == null) {
                    Instance[num] = local = new MessagesStorage(num);
                }
            }
        }
        return local;
    }

    private void openDatabase() {
        File filesDir = ApplicationLoader.getFilesDirectory();
        if (currentAccount != 0) {
            filesDir = new File(filesDir, "account" + currentAccount + "/");
            filesDir.mkdirs();
        }
        cacheFile = new File(filesDir, "cache4.db");
        try {
            database = new SQLiteDatabase(cacheFile.getPath());
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    /** A failed database operation: it is logged, and the operation's result is given up. */
    public void handleError(Throwable e) {
        FileLog.e(e);
    }

    public void logException(Throwable e) {
        handleError(e);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public DispatchQueue getStorageQueue() {
        return storageQueue;
    }

    public File getDatabaseFile() {
        return cacheFile;
    }
}
