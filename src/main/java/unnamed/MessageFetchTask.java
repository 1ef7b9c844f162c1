/*
 * Loads one message from the local messages_v2 table by message id and dialog id, and asks the
 * server for it when it is not stored. A stored row is deserialized together with its stored
 * reply, the peers it refers to are loaded, and the message goes to a MessageResultTask on the UI
 * thread. If no message is found, a channels.getMessages request is sent when channelId is
 * nonzero, otherwise messages.getMessages. Either request uses a MessagesRequestCallback carrying
 * requestId and requestTag. A database failure is logged and ends the run with no server request.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Locale;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

public final class MessageFetchTask implements Runnable {
    public final AccountInstance accountInstance;
    public final int messageId;
    public final long dialogId;
    public final long channelId;
    public final long requestId;
    public final long requestTag;

    public MessageFetchTask(AccountInstance accountInstance, int messageId, long dialogId, long channelId, long requestId, long requestTag) {
        this.accountInstance = accountInstance;
        this.messageId = messageId;
        this.dialogId = dialogId;
        this.channelId = channelId;
        this.requestId = requestId;
        this.requestTag = requestTag;
    }

    @Override
    public final void run() {
        TLRPC.Message message;
        AccountInstance accountInstance = this.accountInstance;
        int messageId = this.messageId;
        long dialogId = this.dialogId;
        SQLiteCursor queryFinalized = null;
        try {
            SQLiteDatabase sQLiteDatabase = accountInstance.getMessagesStorage().database;
            Locale locale = Locale.US;
            queryFinalized = sQLiteDatabase.queryFinalized("SELECT data, replydata FROM messages_v2 WHERE mid = " + messageId + " and uid = " + dialogId);
            // message stays null when there is no row or the data column gives no buffer, and that
            // null triggers the server request below.
            message = null;
            if (queryFinalized.next()) {
                NativeByteBuffer byteBufferValue = queryFinalized.byteBufferValue(0);
                if (byteBufferValue != null) {
                    // The leading 32-bit value of the blob is read first and passed as the
                    // constructor for deserialization. The attach path is read from the same
                    // buffer afterwards, and only then is the buffer reused.
                    message = TLRPC.Message.TLdeserialize(byteBufferValue, byteBufferValue.readInt32(false), false);
                    message.readAttachPath(byteBufferValue, accountInstance.getUserConfig().clientUserId);
                    byteBufferValue.reuse();
                }
                if (message != null) {
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    LongSparseArray chatSelection = new LongSparseArray();
                    LongSparseArray chatSelection2 = new LongSparseArray();
                    // An error while reading the reply goes to handleError and does not abort the
                    // run. loadPeers still runs with whatever was collected.
                    try {
                        TLRPC.MessageReplyHeader messageReplyHeader = message.reply_to;
                        // Reply data and peer ids are only looked at when the message replies to a
                        // nonzero message id. Without a reply, loadPeers gets empty collections.
                        if (messageReplyHeader != null && messageReplyHeader.reply_to_msg_id != 0) {
                            // Column 1 is replydata, and a NULL there means no reply was stored
                            // with the row.
                            if (!queryFinalized.isNull(1)) {
                                NativeByteBuffer replyBuffer = queryFinalized.byteBufferValue(1);
                                if (replyBuffer != null) {
                                    message.replyMessage = TLRPC.Message.TLdeserialize(replyBuffer, replyBuffer.readInt32(false), false);
                                    message.replyMessage.readAttachPath(replyBuffer, accountInstance.getUserConfig().clientUserId);
                                    replyBuffer.reuse();
                                    TLRPC.Message replyMessage = message.replyMessage;
                                    if (replyMessage != null) {
                                        MessagesStorage.collectPeers(replyMessage, arrayList, arrayList2, null);
                                    }
                                }
                            }
                            // When no reply message could be restored, ids are collected from the
                            // message itself into the two sparse arrays so those peers are loaded
                            // instead.
                            if (message.replyMessage == null) {
                                MessagesStorage.collectPeerIds(message, chatSelection, chatSelection2);
                            }
                        }
                    } catch (Exception e) {
                        accountInstance.getMessagesStorage().handleError(e);
                    }
                    accountInstance.getMessagesStorage().loadPeers(chatSelection, chatSelection2, arrayList, arrayList2, 0);
                }
            }
            // The cursor is disposed on the normal path here, and in the catch below when it was
            // opened.
            queryFinalized.dispose();
        } catch (Exception e) {
            Logger2.error(e);
            if (queryFinalized != null) {
                queryFinalized.dispose();
            }
            return;
        }
        long channelId = this.channelId;
        long requestId = this.requestId;
        long requestTag = this.requestTag;
        if (message != null) {
            try {
                // The found message is handed to the UI thread. A failure while posting is only
                // logged.
                AndroidUtilities.runOnUIThread(new MessageResultTask(accountInstance, requestId, requestTag, message, (byte) 7));
            } catch (Exception e) {
                Logger2.error(e);
            }
        } else {
            try {
                // channelId 0 selects the plain messages request. The byte passed to
                // MessagesRequestCallback (0 for channel, 1 otherwise) picks its handling of the
                // answer.
                if (channelId != 0) {
                    TLRPC.TL_channels_getMessages tL_channels_getMessages = new TLRPC.TL_channels_getMessages();
                    tL_channels_getMessages.channel = accountInstance.getMessagesController().getInputChannel(channelId);
                    tL_channels_getMessages.id.add(Integer.valueOf(messageId));
                    accountInstance.getConnectionsManager().sendRequest(tL_channels_getMessages, new MessagesRequestCallback(accountInstance, requestId, requestTag, (byte) 0));
                } else {
                    TLRPC.TL_messages_getMessages tL_messages_getMessages = new TLRPC.TL_messages_getMessages();
                    tL_messages_getMessages.id.add(Integer.valueOf(messageId));
                    accountInstance.getConnectionsManager().sendRequest(tL_messages_getMessages, new MessagesRequestCallback(accountInstance, requestId, requestTag, (byte) 1));
                }
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
    }
}
