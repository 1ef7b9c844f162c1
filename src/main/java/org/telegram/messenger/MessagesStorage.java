/*
 * Keeps one SQLite database per account, opened in the constructor on the caller's thread, with
 * five tables created if they do not exist. User, chat and profile objects are stored as
 * serialized blobs and read back by deserializing them. Writes either run directly or are posted
 * to the account's storage queue. Single-row reads run on the caller's thread, while
 * updateMarkedMessages reads on the queue and hands its result to the UI thread. Every failure is
 * passed to handleError, which logs it, and the operation then returns its default: null or
 * nothing written.
 */
package org.telegram.messenger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.PlusSettings;

import unnamed.AccountHolder;

/**
 * One account's local database and the queue its reads and writes run on. The database file is
 * "messages.db" in the account's folder under the app's files (account 0 directly in the files).
 */
public class MessagesStorage extends AccountHolder {

    /**
     * One slot per account number; an account number outside 0 to MAX_ACCOUNT_COUNT - 1 throws
     * ArrayIndexOutOfBoundsException in getInstance.
     */
    private static final MessagesStorage[] Instance = new MessagesStorage[UserConfig.MAX_ACCOUNT_COUNT];

    /**
     * Named after the account; the methods below post their database work here.
     */
    public final DispatchQueue storageQueue;
    /**
     * Stays null if the SQLiteDatabase constructor throws in openDatabase.
     */
    public SQLiteDatabase database;
    private File cacheFile;

    /**
     * The database is opened synchronously here, so the first getInstance call for an account does
     * the file work on its own thread.
     */
    public MessagesStorage(int account) {
        super(account);
        storageQueue = new DispatchQueue("storageQueue_" + account);
        openDatabase();
    }

    /**
     * synchronized so that two threads asking at once do not build two instances, and so two
     * connections, for one account.
     */
    public static synchronized MessagesStorage getInstance(int num) {
        MessagesStorage local = Instance[num];
        if (local == null) {
            Instance[num] = local = new MessagesStorage(num);
        }
        return local;
    }

    /**
     * Example: account 2 uses files/account2/messages.db, and account 0 uses files/messages.db.
     * mkdirs on an existing folder is harmless, and CREATE TABLE IF NOT EXISTS keeps existing data
     * on reopen.
     */
    private void openDatabase() {
        File filesDir = ApplicationLoader.getFilesDirectory();
        if (currentAccount != 0) {
            filesDir = new File(filesDir, "account" + currentAccount + "/");
            filesDir.mkdirs();
        }
        cacheFile = new File(filesDir, "messages.db");
        try {
            database = new SQLiteDatabase(cacheFile.getPath());
            database.executeFast("CREATE TABLE IF NOT EXISTS users(uid INTEGER PRIMARY KEY, status INTEGER, data BLOB)").stepThis().dispose();
            database.executeFast("CREATE TABLE IF NOT EXISTS chats(uid INTEGER PRIMARY KEY, data BLOB)").stepThis().dispose();
            database.executeFast("CREATE TABLE IF NOT EXISTS users_full(uid INTEGER PRIMARY KEY, info BLOB)").stepThis().dispose();
            database.executeFast("CREATE TABLE IF NOT EXISTS contacts(uid INTEGER PRIMARY KEY, mutual INTEGER)").stepThis().dispose();
            // The key is the pair (mid, uid), so one message id can exist in several dialogs.
            database.executeFast("CREATE TABLE IF NOT EXISTS messages_v2(mid INTEGER, uid INTEGER, read_state INTEGER, send_state INTEGER, date INTEGER, data BLOB, out INTEGER, ttl INTEGER, media INTEGER, replydata BLOB, imp INTEGER, replies_data BLOB, PRIMARY KEY(mid, uid))").stepThis().dispose();
        } catch (Exception e) {
            // A failing CREATE skips the statements after it, and the tables they create are then
            // missing.
            FileLog.e(e);
        }
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    /** A failed database operation: it is logged, and the operation's result is given up. */
    public void handleError(Throwable e) {
        // Only logs; the callers then return their default result.
        FileLog.e(e);
    }

    public void logException(Throwable e) {
        handleError(e);
    }

    public File getDatabaseFile() {
        return cacheFile;
    }

    /** Saves users and chats in the database, on the storage queue when useQueue is set. */
    public void putUsersAndChats(List<TLRPC.User> users, List<TLRPC.Chat> chats, boolean withTransaction, boolean useQueue) {
        // The early return needs both lists non-null and empty. Example: empty users with null
        // chats still goes on, and nothing is written.
        if (users != null && users.isEmpty() && chats != null && chats.isEmpty()) {
            return;
        }
        if (useQueue) {
            // The lambda keeps the caller's list objects, so changes the caller makes before the
            // task runs are what gets written.
            storageQueue.postRunnable(() -> putUsersAndChatsInternal(users, chats, withTransaction));
        } else {
            putUsersAndChatsInternal(users, chats, withTransaction);
        }
    }

    private void putUsersAndChatsInternal(List<TLRPC.User> users, List<TLRPC.Chat> chats, boolean withTransaction) {
        try {
            // The commit sits in the finally block, so rows stepped before an exception are still
            // committed.
            if (withTransaction) {
                database.beginTransaction();
            }
            if (users != null && !users.isEmpty()) {
                // REPLACE overwrites the row of an id saved before; one statement is reused, and
                // requery resets it for each row.
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO users VALUES(?, ?, ?)");
                try {
                    for (TLRPC.User user : users) {
                        if (user == null) {
                            continue;
                        }
                        state.requery();
                        state.bindLong(1, user.id);
                        state.bindInteger(2, 0);
                        // serialize writes the object's constructor number first, which loadUser
                        // reads back with readInt32 before TLdeserialize.
                        state.bindByteArray(3, serialize(user));
                        state.step();
                    }
                } finally {
                    // Disposed even when a step throws; that exception then reaches the outer
                    // catch, so no chats are written.
                    state.dispose();
                }
            }
            if (chats != null && !chats.isEmpty()) {
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO chats VALUES(?, ?)");
                try {
                    for (TLRPC.Chat chat : chats) {
                        if (chat == null) {
                            continue;
                        }
                        state.requery();
                        state.bindLong(1, chat.id);
                        state.bindByteArray(2, serialize(chat));
                        state.step();
                    }
                } finally {
                    state.dispose();
                }
            }
        } catch (Exception e) {
            handleError(e);
        } finally {
            if (withTransaction) {
                database.commitTransaction();
            }
        }
    }

    /** The user saved under this id, or null. */
    public TLRPC.User loadUser(long id) {
        TLRPC.User user = null;
        SQLiteCursor cursor = null;
        try {
            // Runs on the calling thread, not on storageQueue.
            cursor = database.queryFinalized("SELECT data FROM users WHERE uid = ?", id);
            if (cursor.next()) {
                SerializedData data = new SerializedData(cursor.byteArrayValue(0));
                user = TLRPC.User.TLdeserialize(data, data.readInt32(false), false);
            }
        } catch (Exception e) {
            handleError(e);
        } finally {
            if (cursor != null) {
                cursor.dispose();
            }
        }
        return user;
    }

    /** The chat saved under this id, or null. */
    public TLRPC.Chat getChat(long id) {
        TLRPC.Chat chat = null;
        SQLiteCursor cursor = null;
        try {
            cursor = database.queryFinalized("SELECT data FROM chats WHERE uid = ?", id);
            if (cursor.next()) {
                SerializedData data = new SerializedData(cursor.byteArrayValue(0));
                chat = TLRPC.Chat.TLdeserialize(data, data.readInt32(false), false);
            }
        } catch (Exception e) {
            handleError(e);
        } finally {
            if (cursor != null) {
                cursor.dispose();
            }
        }
        return chat;
    }

    /** Saves a user's full profile on the storage queue; the flag that callers pass is not used here. */
    public void updateUserInfo(TLRPC.UserFull info, boolean flag) {
        // info is read only when the task runs; a null info throws inside the try and is logged.
        storageQueue.postRunnable(() -> {
            try {
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO users_full VALUES(?, ?)");
                try {
                    state.bindLong(1, info.id);
                    state.bindByteArray(2, serialize(info));
                    state.step();
                } finally {
                    state.dispose();
                }
            } catch (Exception e) {
                handleError(e);
            }
        });
    }

    /**
     * The whole TL object, including its constructor number, goes into an in-memory buffer and
     * comes back as bytes.
     */
    private static byte[] serialize(org.telegram.tgnet.TLObject object) {
        SerializedData data = new SerializedData();
        object.serializeToStream(data);
        return data.toByteArray();
    }

    /**
     * Reads the marked messages of one dialog from the local database into
     * PlusSettings.markedListMessagesObjects (ids not found are left out), then runs the callback.
     */
    public void updateMarkedMessages(long dialogId, ArrayList<Integer> ids, Runnable callback) {
        // One query per id runs on the storage queue. Missing ids are skipped, so the list can be
        // shorter than ids. The map is filled on the UI thread before the callback runs, so the
        // callback sees the new list, which replaces any earlier list for that dialog.
        storageQueue.postRunnable(() -> {
            ArrayList<MessageObject> objects = new ArrayList<>();
            for (int i = 0, n = ids.size(); i < n; i++) {
                SQLiteCursor cursor = null;
                try {
                    // uid is the dialog and mid the message, the two columns of messages_v2's
                    // primary key.
                    cursor = database.queryFinalized("SELECT data FROM messages_v2 WHERE uid = ? AND mid = ?", dialogId, ids.get(i));
                    if (cursor.next()) {
                        NativeByteBuffer data = cursor.byteBufferValue(0);
                        if (data != null) {
                            TLRPC.Message message = TLRPC.Message.TLdeserialize(data, data.readInt32(false), false);
                            // The buffer is handed back after deserializing and is not read after
                            // this.
                            data.reuse();
                            if (message != null) {
                                objects.add(new MessageObject(currentAccount, message, false, false));
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure for one id is logged and the loop goes on with the next.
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

    /** Adds to result the saved users among ids, in the order of ids; the flag that callers pass is not used here. */
    public void loadUsers(ArrayList<Long> ids, ArrayList<TLRPC.User> result, boolean flag) {
        // Runs on the calling thread with one query per id. It appends to result without clearing
        // it, and ids with no saved user add nothing.
        for (int i = 0, n = ids.size(); i < n; i++) {
            TLRPC.User user = loadUser(ids.get(i));
            if (user != null) {
                result.add(user);
            }
        }
    }

    /** Saves users inside the caller's transaction. */
    public void saveUsers(ArrayList<TLRPC.User> users) {
        // Begins no transaction and posts nothing, so it runs inline and relies on the caller for
        // any transaction.
        putUsersAndChatsInternal(users, null, false);
    }

    /** Hands users to the account's controller. */
    public void applyUsers(ArrayList<TLRPC.User> users, boolean fromCache) {
        // Stores the users only in the controller's memory and writes nothing to the database.
        getMessagesController().putUsers(users, fromCache);
    }
}
