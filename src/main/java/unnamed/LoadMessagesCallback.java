/*
 * Handles the reply to a messages request. On success it first hands the returned messages to the
 * messages controller, then passes the result and the request parameters stored at construction to
 * processLoadedMessages. When an error is present nothing is called.
 */
package unnamed;

import org.telegram.messenger.AccountInstance;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class LoadMessagesCallback implements RequestDelegate {
    public final AccountInstance account;
    public final int classGuid;
    public final long taskId;
    public final int threadId;

    public final int topicId;
    public final byte type;

    public final int flag;

    public final int mode;

    public final long dialogId;

    /**
     * unusedFlag is not stored. type is narrowed to a byte, so values outside -128..127 wrap
     * around.
     */
    public LoadMessagesCallback(AccountInstance account, long dialogId, int flag, int type, int classGuid, int mode, long taskId, int threadId, boolean unusedFlag, int topicId) {
        this.account = account;
        this.dialogId = dialogId;
        this.flag = flag;
        this.type = (byte) type;
        this.classGuid = classGuid;
        this.mode = mode;
        this.taskId = taskId;
        this.threadId = threadId;
        this.topicId = topicId;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        if (error == null) {
            TLRPC.messages_Messages res = (TLRPC.messages_Messages) response;
            AccountInstance accountInstance = this.account;
            // Runs before processLoadedMessages, so the controller already has the messages when
            // the loaded result is processed.
            accountInstance.getMessagesController().processMessages(res.messages, this.dialogId);
            int flag = this.flag;
            // With a nonzero flag, a result of zero or one message counts as the end; with flag 0,
            // only an empty result does. For example, one returned message gives true for flag 1
            // but false for flag 0.
            boolean endReached = flag != 0 ? res.messages.size() <= 1 : res.messages.size() == 0;
            accountInstance.processLoadedMessages(res, this.dialogId, this.type, this.classGuid, flag, this.mode, this.taskId, 0, this.threadId, endReached, this.topicId);
        }
    }
}
