/*
 * Fills dialogIds for one shortcut widget from the database and signals completion through a
 * CountDownLatch. It first reads the widget's stored dialog ids in ord order. If none are stored
 * and useHints is false, it falls back to up to ten recent dialogs from folder 0 or the top four
 * chat hints, chosen by hintsType. When both positiveIds and negativeIds are given, user ids and
 * negated non-user ids are collected on the way and handed to the storage at the end. The caller
 * waits on doneLatch, which is counted down even after a failure.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesStorage;

public final class DialogIdsLoader implements Runnable {

    public final MessagesStorage owner;
    public final int shortcutId;
    public final ArrayList<Long> dialogIds;
    public final ArrayList<Long> positiveIds;
    public final ArrayList<Long> negativeIds;
    public final boolean useHints;
    public final int hintsType;
    /**
     * Counted down once, in the finally block, so a waiting thread is released whether or not the
     * queries succeed.
     */
    public final CountDownLatch doneLatch;

    public DialogIdsLoader(MessagesStorage controller,
                           int id,
                           ArrayList<Long> allIds,
                           ArrayList<Long> prioIds,
                           ArrayList<Long> downIds,
                           boolean usePredicted,
                           int predicted,
                           CountDownLatch downLatch) {
        owner = controller;
        shortcutId = id;
        dialogIds = allIds;
        positiveIds = prioIds;
        negativeIds = downIds;
        useHints = usePredicted;
        hintsType = predicted;
        doneLatch = downLatch;
    }

    @Override
    public final void run() {
        // Declared outside the try so the finally block can dispose whichever cursor is still open
        // when an exception is thrown.
        SQLiteCursor cursor = null;
        try {
            ArrayList<Long> positiveBuff = new ArrayList<>();
            ArrayList<Long> negative = new ArrayList<>();
            cursor = owner.database.queryFinalized(String.format(Locale.US,
                    "SELECT did FROM shortcut_widget WHERE id = %d ORDER BY ord ASC", shortcutId));
            while (cursor.next()) {
                long id = cursor.longValue(0);
                // Rows holding -1 are skipped and go into none of the lists.
                if (id != -1L) {
                    dialogIds.add(id);
                    // The split into user and non-user ids only happens when both output lists
                    // were supplied; a non-user id of -100 is stored as 100.
                    if (positiveIds != null && negativeIds != null) {
                        if (DialogObject.isUserDialog(id)) {
                            positiveBuff.add(id);
                        } else {
                            negative.add(-id);
                        }
                    }
                }
            }

            // Disposing and nulling here keeps the finally block from disposing this cursor a
            // second time before the fallback queries reuse the variable.
            cursor.dispose();
            cursor = null;
            // The fallback only runs when the widget has no stored ids and useHints is false.
            if (!useHints && dialogIds.isEmpty()) {
                if (hintsType == 0) {
                    cursor = owner.database.queryFinalized(
                            "SELECT did FROM dialogs WHERE folder_id = 0 ORDER BY pinned DESC, date DESC LIMIT 0,10");
                    while (cursor.next()) {
                        long didx = cursor.longValue(0);
                        // Blocked dialogs are left out of the folder 0 fallback, so it can yield
                        // fewer than ten ids.
                        if (!DialogObject.isBlocked(didx)) {
                            dialogIds.add(didx);
                            if (positiveIds != null && negativeIds != null) {
                                if (DialogObject.isUserDialog(didx)) {
                                    positiveBuff.add(didx);
                                } else {
                                    negative.add(-didx);
                                }
                            }
                        }
                    }
                    cursor.dispose();
                    cursor = null;
                } else {
                    // This branch reaches the database through owner.getMessagesStorage() rather
                    // than owner.database, and it takes up to four type 0 hints by rating without
                    // any blocked check.
                    cursor = owner.getMessagesStorage().database
                            .queryFinalized("SELECT did FROM chat_hints WHERE type = 0 ORDER BY rating DESC LIMIT 4");
                    while (cursor.next()) {
                        long didx = cursor.longValue(0);
                        dialogIds.add(didx);
                        if (positiveIds != null && negativeIds != null) {
                            if (DialogObject.isUserDialog(didx)) {
                                positiveBuff.add(didx);
                            } else {
                                negative.add(-didx);
                            }
                        }
                    }
                    cursor.dispose();
                    cursor = null;
                }
            }
            // removeDialogs receives the non-user ids as one comma-separated string, so [5, 12]
            // becomes "5,12".
            if (positiveIds != null && negativeIds != null) {
                if (!negative.isEmpty()) {
                    owner.removeDialogs(TextUtils.join(",", negative), negativeIds);
                }
                if (!positiveBuff.isEmpty()) {
                    owner.saveDialogIds(positiveBuff, positiveIds, false);
                }
            }
        } catch (Exception ex) {
            // Exceptions are logged and not rethrown; dialogIds keeps whatever ids were added
            // before the failure.
            owner.logException(ex);
        } finally {
            if (cursor != null) {
                cursor.dispose();
            }
            doneLatch.countDown();
        }
    }
}
