/*
 * Runnable that stores a dialog id, reply and topic ids, the scheduled and silent flags, an
 * InputPeer and a date. On run it passes them all to the account's MessagesController.i0.
 */
package unnamed;

import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.TLRPC;

public final class PeerMessagesTask implements Runnable {
    public final MessagesStorage accountHost;
    public final long dialogId;
    public final long date;
    public final TLRPC.InputPeer inputPeer;
    public final int replyId;
    public final boolean scheduled;
    public final boolean silent;
    public final int topicId;

    public PeerMessagesTask(MessagesStorage messagesController2, long dialogId, boolean silent, int replyId, int topicId, boolean scheduled, TLRPC.InputPeer inputPeer, long date) {
        this.accountHost = messagesController2;
        this.dialogId = dialogId;
        this.silent = silent;
        this.replyId = replyId;
        this.topicId = topicId;
        this.scheduled = scheduled;
        this.inputPeer = inputPeer;
        this.date = date;
    }

    @Override
    public final void run() {
        long date = this.date;
        // silent travels as an int, 1 for true and 0 for false; the other values go in the same
        // order as the constructor's parameters.
        this.accountHost.getMessagesController().i0(this.dialogId, this.silent ? 1 : 0, this.replyId, this.topicId, this.scheduled, this.inputPeer, date);
    }
}
