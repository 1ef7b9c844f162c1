package org.telegram.messenger;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.PlusSettings;

import java.io.File;
import java.util.ArrayList;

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

    /**
     * Reads the marked messages of one dialog from the local database into
     * PlusSettings.markedListMessagesObjects (ids not found are left out), then runs the callback.
     */
    public void updateMarkedMessages(long dialogId, ArrayList<Integer> ids, Runnable callback) {
        storageQueue.postRunnable(() -> {
            ArrayList<MessageObject> objects = new ArrayList<>();
            for (int i = 0, n = ids.size(); i < n; i++) {
                SQLiteCursor cursor = null;
                try {
                    cursor = database.queryFinalized("SELECT data FROM messages_v2 WHERE uid = ? AND mid = ?", dialogId, ids.get(i));
                    if (cursor.next()) {
                        NativeByteBuffer data = cursor.byteBufferValue(0);
                        if (data != null) {
                            TLRPC.Message message = TLRPC.Message.TLdeserialize(data, data.readInt32(false), false);
                            data.reuse();
                            if (message != null) {
                                objects.add(new MessageObject(currentAccount, message, false, false));
                            }
                        }
                    }
                } catch (Exception e) {
                    handleError(e);
                } finally {
                    if (cursor != null) {
                        cursor.dispose();
                    }
                }
            }
            AndroidUtilities.runOnUIThread(() -> {
                PlusSettings.markedListMessagesObjects.put(dialogId, objects);
                if (callback != null) {
                    callback.run();
                }
            });
        });
    }
}
