/*
 * Defers a single call to the messages controller's p4 until run executes, so the call can be
 * queued as a Runnable. The constructor stores the account controller, a TL_messages_messages
 * response and twenty-one further arguments in final fields. run reads them back in constructor
 * order and adds one fixed true. The field order, the parameter order and p4's parameter order
 * must therefore stay aligned. Moving or adding a parameter in only one place would shift every
 * later argument, and values of the same type would be passed silently into the wrong slot.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class MessagesUpdateTask implements Runnable {
    /**
     * Only used inside run to reach getMessagesController(), so the messages controller is looked
     * up when the task runs, not when it is built.
     */
    public final um8 accountController;
    public final TLRPC.TL_messages_messages messages;
    public final int dialogId;
    public final long startMessageId;
    public final long endMessageId;
    public final int loadCount;
    public final int mode;
    public final int maxCount;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final int flagsD;
    public final int flagsE;
    public final int threadId;
    public final boolean isFromCache;
    public final int sortOrder;
    public final long requestTime;
    public final int requestType;
    public final boolean isLoadingMore;
    public final int pageSize;
    public final boolean isSilent;
    public final boolean isReverse;
    public final MessageSendParams callback;

    /**
     * Plain field assignment with no checks: null references are stored as given and surface only
     * when run calls p4. The messages reference is kept rather than copied, so any change to that
     * object before run is what p4 sees.
     */
    public MessagesUpdateTask(
            um8 accountController,
            TLRPC.TL_messages_messages messages,
            int dialogId,
            long startMessageId,
            long endMessageId,
            int loadCount,
            int mode,
            int maxCount,
            int flagsA,
            int flagsB,
            int flagsC,
            int flagsD,
            int flagsE,
            int threadId,
            boolean isFromCache,
            int sortOrder,
            long requestTime,
            int requestType,
            boolean isLoadingMore,
            int pageSize,
            boolean isSilent,
            boolean isReverse,
            MessageSendParams callback) {
        this.accountController = accountController;
        this.messages = messages;
        this.dialogId = dialogId;
        this.startMessageId = startMessageId;
        this.endMessageId = endMessageId;
        this.loadCount = loadCount;
        this.mode = mode;
        this.maxCount = maxCount;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
        this.flagsE = flagsE;
        this.threadId = threadId;
        this.isFromCache = isFromCache;
        this.sortOrder = sortOrder;
        this.requestTime = requestTime;
        this.requestType = requestType;
        this.isLoadingMore = isLoadingMore;
        this.pageSize = pageSize;
        this.isSilent = isSilent;
        this.isReverse = isReverse;
        this.callback = callback;
    }

    /**
     * Each call forwards the same stored values, so running the task twice repeats the identical
     * p4 call.
     */
    @Override
    public final void run() {
        // The literal true goes in as the eighth argument, between maxCount and flagsA. It has no
        // field, so every instance passes true there.
        accountController.getMessagesController().p4(
                this.messages,
                this.dialogId,
                this.startMessageId,
                this.endMessageId,
                this.loadCount,
                this.mode,
                this.maxCount,
                true,
                this.flagsA,
                this.flagsB,
                this.flagsC,
                this.flagsD,
                this.flagsE,
                this.threadId,
                this.isFromCache,
                this.sortOrder,
                this.requestTime,
                this.requestType,
                this.isLoadingMore,
                this.pageSize,
                this.isSilent,
                this.isReverse,
                this.callback);
    }
}
