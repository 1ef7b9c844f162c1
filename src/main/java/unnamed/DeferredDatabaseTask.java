/*
 * Runnable that carries one of two deferred jobs in one shared set of untyped final fields,
 * selected by a mode that each constructor fixes. Mode 0 writes an integer column through
 * MessagesStorage.database. For a nonzero topic it updates a row in topics, optionally adding to
 * the stored value; otherwise it overwrites a dialogs column. In both cases a delta of zero also
 * resets state in a second table. Mode 1 handles a send response: Updates are posted to the stage
 * queue, errors accepted by StringUtils3.isKnownError trigger a scheduled-message reload, and
 * everything else just runs the callback.
 */
package unnamed;

import java.util.Locale;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLiteException;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class DeferredDatabaseTask implements Runnable {
    /**
     * 0 selects the database update and any other value the send-response handling; the
     * constructors set only 0 or 1.
     */
    public final byte mode;
    /**
     * These Object fields change meaning with mode and are cast back in run, so a wrong type only
     * shows up there as a ClassCastException.
     */
    public final Object target;
    public final Object payload;
    public final Object nameOrCallback;
    public final Object columnOrError;
    public final Object tableOrOwner;
    public final boolean flag;
    public final int messageId;
    public final long topicId;
    public final long dialogId;

    /**
     * Creates a new database update task.
     * 
     * @param controller the messages controller
     * @param topicId the topic identifier
     * @param updateTopic whether to add the stored topic value
     * @param topicColumn the topic column name
     * @param dialogId the dialog identifier
     * @param delta the delta value
     * @param dialogTable the table whose state is reset for a topic
     * @param dialogColumn the dialog column name
     * @param filterTable the table whose state is reset for a dialog
     */
    public DeferredDatabaseTask(
            MessagesStorage controller,
            long topicId,
            boolean updateTopic,
            String topicColumn,
            long dialogId,
            int delta,
            String dialogTable,
            String dialogColumn,
            String filterTable
            ) {
        // Stores the storage object and the SQL names for mode 0; delta is kept in messageId.
        this.mode = 0;
        this.target = controller;
        this.topicId = topicId;
        this.flag = updateTopic;
        this.payload = topicColumn;
        this.dialogId = dialogId;
        this.messageId = delta;
        this.nameOrCallback = dialogTable;
        this.columnOrError = dialogColumn;
        this.tableOrOwner = filterTable;
    }

    /**
     * Creates a task that handles a send response.
     * 
     * @param controller the account controller
     * @param request the response object
     * @param callback the callback to run
     * @param error the error
     * @param markAsRead whether the scheduled message reload is skipped
     * @param peerId the peer identifier
     * @param scheduledId the scheduled message identifier
     * @param message the message object
     * @param dialogId the dialog identifier
     */
    public DeferredDatabaseTask(
            AccountInstance controller,
            TLObject request,
            Runnable callback,
            TLRPC.TL_error error,
            boolean markAsRead,
            long peerId,
            int scheduledId,
            MessageObject message,
            long dialogId
            ) {
        // Reuses the shared fields for mode 1: peerId is kept in topicId and the message in
        // tableOrOwner.
        this.mode = 1;
        this.target = controller;
        this.payload = request;
        this.nameOrCallback = callback;
        this.columnOrError = error;
        this.flag = markAsRead;
        this.topicId = peerId;
        this.messageId = scheduledId;
        this.tableOrOwner = message;
        this.dialogId = dialogId;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Extract parameters
                MessagesStorage controller = (MessagesStorage) target;
                long topicId = this.topicId;
                boolean updateTopic = flag;
                String topicColumn = (String) payload;
                long dialogId = this.dialogId;
                int delta = messageId;
                String dialogTable = (String) nameOrCallback;
                String dialogColumn = (String) columnOrError;
                String filterTable = (String) tableOrOwner;

                // Handle topic update
                if (topicId != 0) {
                    SQLitePreparedStatement updateStatement = null;
                    try {
                        int currentValue = 0;
                        SQLiteDatabase database = controller.database;

                        // Without updateTopic the stored value is not read, so the delta is
                        // written as an absolute value counted from 0.
                        if (updateTopic) {
                            // Get current value
                            Locale locale = Locale.ENGLISH;
                            // Column and table names are concatenated into the SQL text; only
                            // values go through bound parameters.
                            SQLiteCursor cursor = database.queryFinalized(
                                    "SELECT " + topicColumn + " FROM topics " +
                                    "WHERE did = " + dialogId + " AND topic_id = " + topicId
                            );
                            if (cursor.next()) {
                                // No matching row leaves currentValue at 0.
                                currentValue = cursor.intValue(0);
                            }
                            cursor.dispose();
                        }

                        // Calculate new value
                        Locale locale = Locale.ENGLISH;
                        updateStatement = database.executeFast(
                                "UPDATE topics SET " + topicColumn + " = ? " +
                                "WHERE did = ? AND topic_id = ?"
                        );
                        // The result is floored at 0: a stored 3 with delta -5 writes 0, and with
                        // delta 2 writes 5.
                        currentValue = Math.max(currentValue + delta, 0);

                        // Update topic
                        updateStatement.bindInteger(1, currentValue);
                        updateStatement.bindLong(2, dialogId);
                        updateStatement.bindLong(3, topicId);
                        updateStatement.step();
                        updateStatement.dispose();
                        // Clearing the reference after dispose stops finally from disposing the
                        // same statement a second time.
                        updateStatement = null;

                        // Reset state only when there is no delta
                        if (delta == 0) {
                            updateStatement = controller.database.executeFast(
                                    "UPDATE " + dialogTable + " SET state = 0 " +
                                    "WHERE dialog_id = ? AND topic_id = ? "
                            );
                            updateStatement.bindLong(1, dialogId);
                            updateStatement.bindLong(2, topicId);
                            updateStatement.step();
                            updateStatement.dispose();
                            updateStatement = null;
                        }
                    } catch (SQLiteException e) {
                        // SQLite errors are printed and swallowed; the state reset is skipped when
                        // the first update has failed.
                        e.printStackTrace();
                    } finally {
                        // Disposes a statement left open because bind or step threw.
                        if (updateStatement != null) {
                            updateStatement.dispose();
                        }
                    }
                } else {
                    // Handle dialog update
                    SQLitePreparedStatement updateStatement = null;
                    try {
                        SQLiteDatabase database = controller.database;
                        Locale locale = Locale.ENGLISH;
                        updateStatement = database.executeFast(
                                "UPDATE dialogs SET " + dialogColumn + " = ? " +
                                "WHERE did = ?"
                        );
                        // The dialog path overwrites rather than adds: delta -2 stores 0, and
                        // delta 4 stores 4.
                        int value = Math.max(delta, 0);
                        updateStatement.bindInteger(1, value);
                        updateStatement.bindLong(2, dialogId);
                        updateStatement.step();
                        updateStatement.dispose();
                        updateStatement = null;

                        // Reset state only when there is no delta
                        if (delta == 0) {
                            // Uses filterTable here, while the topic path uses dialogTable.
                            updateStatement = controller.database.executeFast(
                                    "UPDATE " + filterTable + " SET state = 0 " +
                                    "WHERE dialog_id = ?"
                            );
                            updateStatement.bindLong(1, dialogId);
                            updateStatement.step();
                            updateStatement.dispose();
                            updateStatement = null;
                        }
                    } catch (SQLiteException e) {
                        e.printStackTrace();
                    } finally {
                        if (updateStatement != null) {
                            updateStatement.dispose();
                        }
                    }
                }
                break;
            }

            default: {
                // Extract parameters
                AccountInstance account = (AccountInstance) target;
                TLObject request = (TLObject) payload;
                Runnable callback = (Runnable) nameOrCallback;
                TLRPC.TL_error error = (TLRPC.TL_error) columnOrError;
                boolean markAsRead = flag;
                long peerId = this.topicId;
                int scheduledId = this.messageId;
                MessageObject message = (MessageObject) tableOrOwner;
                long dialogId = this.dialogId;

                // Process request
                if (request instanceof TLRPC.Updates) {
                    // Updates are processed on the stage queue by UpdateTask2 in mode 4, while the
                    // callback runs at once on this thread without waiting for them.
                    Utilities.stageQueue.postRunnable(new UpdateTask2(account, request, (byte) 4));
                    callback.run();
                } else if (error != null && StringUtils3.isKnownError(error.text) && !markAsRead) {
                    // Reload the scheduled message from the server
                    TLRPC.TL_messages_getScheduledMessages scheduledRequest = new TLRPC.TL_messages_getScheduledMessages();
                    // Reached only when the error text passes StringUtils3.isKnownError and
                    // markAsRead is false. The scheduled message is requested by id for peerId,
                    // and the callback is handed to ResponseTask instead of being run here.
                    scheduledRequest.peer = MessagesController.getInstance(account.account).getInputPeer(peerId);
                    scheduledRequest.id.add(Integer.valueOf(scheduledId));
                    ConnectionsManager.getInstance(account.account).sendRequest(scheduledRequest,
                            new ResponseTask(account, message, dialogId, callback, (byte) 6));
                } else {
                    // Run callback
                    callback.run();
                }
                break;
            }
        }
    }
}
