/*
 * Background runnable that writes user or contact data into the SQLite database of a
 * MessagesStorage, with the mode byte choosing one of three jobs. Mode 0 either rewrites users'
 * status column or merges incoming users into their cached copies and saves them. Mode 1 passes
 * the list to applyUsers. Any other mode, including the 2 set by the three-argument constructor,
 * rewrites the contacts table. The list and the boolean flag mean different things in each mode,
 * and every SQL failure goes to handleError instead of being thrown.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.TLRPC;

public final class ContactsWriteTask implements Runnable {
    public final byte mode;
    /**
     * Its meaning depends on mode: in mode 0 it selects the status-only update, in mode 1 it is
     * the replace argument to applyUsers, and otherwise it empties the contacts table first.
     */
    public final boolean populateEmptyNames;
    public final MessagesStorage store;
    /**
     * Holds TLRPC.User objects in modes 0 and 1 and TLRPC.TL_contact objects otherwise; elements
     * are cast without checks.
     */
    public final ArrayList usersIds;

    public ContactsWriteTask(MessagesStorage store, ArrayList users, boolean populateEmptyNames, byte mode) {
        this.mode = mode;
        this.store = store;
        this.usersIds = users;
        this.populateEmptyNames = populateEmptyNames;
    }

    public ContactsWriteTask(MessagesStorage store, boolean populateEmptyNames, ArrayList contacts) {
        this.mode = 2;
        this.store = store;
        this.populateEmptyNames = populateEmptyNames;
        this.usersIds = contacts;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SQLitePreparedStatement stmt = null;

                ArrayList users = this.usersIds;
                boolean populateEmptyNames = this.populateEmptyNames;
                MessagesStorage store2 = this.store;

                try {
                    boolean statusUpdate = populateEmptyNames;

                    if (statusUpdate) {
                        store2.database.beginTransaction();
                        // One prepared statement serves every user; requery resets it before each
                        // new pair of values is bound.
                        stmt = store2.database.executeFast("UPDATE users SET status = ? WHERE uid = ?");

                        for (int i = 0, total = users.size(); i < total; i++) {
                            TLRPC.User user_value = (TLRPC.User) users.get(i);

                            stmt.requery();
                            TLRPC.UserStatus emptyNames = user_value.status;
                            // A user without a status object gets 0 written as its status.
                            if (emptyNames != null) {
                                stmt.bindInteger(1, emptyNames.expires);
                            } else {
                                stmt.bindInteger(1, 0);
                            }

                            stmt.bindLong(2, user_value.id);

                            stmt.step();
                        }

                        stmt.dispose();
                        // already disposed, nothing left to release
                        stmt = null;

                        store2.database.commitTransaction();
                    } else {
                        // Otherwise incoming users are merged into their cached copies; users that
                        // loadUsers does not return are not saved.
                        ArrayList ids = new ArrayList();

                        // Keyed by user id so each cached user can find its incoming copy; if the
                        // input repeats an id, the later user replaces the earlier one.
                        LongSparseArray contacts = new LongSparseArray();

                        for (int i = 0, total = users.size(); i < total; i++) {
                            TLRPC.User user = (TLRPC.User) users.get(i);

                            ids.add(user.id);

                            contacts.put(user.id, user);
                        }

                        ArrayList cachedResults = new ArrayList();

                        store2.loadUsers(ids, cachedResults, false);

                        for (int i = 0, total = cachedResults.size(); i < total; i++) {
                            TLRPC.User cachedUser = (TLRPC.User) cachedResults.get(i);

                            TLRPC.User resultUser = (TLRPC.User) contacts.get(cachedUser.id);

                            if (resultUser != null) {
                                boolean profileChanged;

                                // With both names present, the names are copied only when
                                // UserUtils.isContact is false for the cached user, while username
                                // is always copied. Example: cached contact "Ann B", incoming
                                // "Anna B" with username "anna": the name stays "Ann B" and the
                                // username becomes "anna".
                                if (resultUser.first_name != null && resultUser.last_name != null) {
                                    profileChanged = UserUtils.isContact(cachedUser);

                                    if (!profileChanged) {
                                        cachedUser.first_name = resultUser.first_name;
                                        cachedUser.last_name = resultUser.last_name;
                                    }

                                    cachedUser.username = resultUser.username;
                                } else {
                                    // Without both names, a non-null photo replaces the cached
                                    // one, and only when there is no photo is a non-null phone
                                    // copied, so one pass never updates both photo and phone.
                                    profileChanged = resultUser.photo != null;

                                    if (profileChanged) {
                                        cachedUser.photo = resultUser.photo;
                                    } else {
                                        String newPhone = resultUser.phone;

                                        if (newPhone != null) {
                                            cachedUser.phone = newPhone;
                                        }
                                    }
                                }
                            }
                        }

                        // If none of the ids were found, no transaction is opened and nothing is
                        // saved.
                        if (!cachedResults.isEmpty()) {
                            store2.database.beginTransaction();
                            store2.saveUsers(cachedResults);
                            store2.database.commitTransaction();
                        }
                    }
                } catch (Exception e) {
                    store2.handleError(e);
                } finally {
                    // The finally block calls commitTransaction whenever the database is non-null,
                    // even after the commit above, so an exception thrown mid-loop still reaches a
                    // commit.
                    SQLiteDatabase db = store2.database;

                    if (db != null) {
                        db.commitTransaction();
                    }

                    // stmt is non-null here only when an exception struck before the normal
                    // dispose, because that dispose sets it to null, so the statement is released
                    // once.
                    if (stmt != null) {
                        stmt.dispose();
                    }
                }

                break;
            }
            case 1:
                ArrayList users = this.usersIds;
                boolean replace = this.populateEmptyNames;
                MessagesStorage controller = this.store;
                // This mode runs no SQL itself.
                controller.applyUsers(users, replace);
                break;
            default: {
                SQLitePreparedStatement stmt = null;
                try {
                    if (this.populateEmptyNames) {
                        // The delete runs before the transaction is begun, so the table is emptied
                        // even if the inserts later fail.
                        this.store.database.executeFast("DELETE FROM contacts WHERE 1").stepThis().dispose();
                    }
                    this.store.database.beginTransaction();
                    // REPLACE INTO inserts a new row or replaces a row that conflicts on a unique
                    // key; mutual is stored as 1 or 0.
                    stmt = this.store.database.executeFast("REPLACE INTO contacts VALUES(?, ?)");
                    for (int i = 0; i < this.usersIds.size(); i++) {
                        TLRPC.TL_contact contact = (TLRPC.TL_contact) this.usersIds.get(i);
                        stmt.requery();
                        stmt.bindLong(1, contact.user_id);
                        stmt.bindInteger(2, contact.mutual ? 1 : 0);
                        stmt.step();
                    }
                    stmt.dispose();
                    // already disposed, nothing left to release
                    stmt = null;
                    this.store.database.commitTransaction();
                } catch (Exception e) {
                    this.store.handleError(e);
                } finally {
                    // Here disposal comes before the closing commit; either way the statement is
                    // released once.
                    if (stmt != null) {
                        stmt.dispose();
                    }
                    SQLiteDatabase db = this.store.database;
                    if (db != null) {
                        db.commitTransaction();
                    }
                }
                break;
            }
        }
    }
}
