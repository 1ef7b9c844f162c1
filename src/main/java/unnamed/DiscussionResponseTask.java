/*
 * Applies the reply to a discussion-message request to ChatFragment3 in two steps, chosen by the
 * mode byte. Mode 0 copies every field into a new task with mode 1 and hands it to the fragment's
 * postTask. Any other mode applies the reply, but only if its request id still matches the
 * fragment's current one.
 */
package unnamed;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class DiscussionResponseTask implements Runnable {
    public final byte mode;
    public final ChatFragment3 owner;
    public final int requestId;
    public final TLObject response;
    public final TLRPC.TL_error error;
    public final int flags;
    public final MessageObject callback;
    public final TLRPC.TL_messages_getDiscussionMessage request;
    public final TLRPC.Chat chat;
    public final int messageIndex;
    public final MessageObject listener;

    public DiscussionResponseTask(ChatFragment3 owner, int requestId, TLObject response, TLRPC.TL_error error, int flags, MessageObject callback, TLRPC.TL_messages_getDiscussionMessage request, TLRPC.Chat chat, int messageIndex, MessageObject listener, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.requestId = requestId;
        this.response = response;
        this.error = error;
        this.flags = flags;
        this.callback = callback;
        this.request = request;
        this.chat = chat;
        this.messageIndex = messageIndex;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (mode) {

            case 0: {
                ChatFragment3 chatFragment = this.owner;
                DiscussionResponseTask send = new DiscussionResponseTask(
                        chatFragment,
                        requestId,
                        response,
                        this.error,
                        this.flags,
                        this.callback,
                        this.request,
                        this.chat,
                        this.messageIndex,
                        this.listener,
                        (byte) 1
                );
                // The copy differs only in its mode, so when it runs it takes the default branch.
                chatFragment.postTask(send);
                break;
            }
            default: {

                ChatFragment3 chatFragment = owner;
                int requestId = chatFragment.discussionRequestId;
                // A reply whose id differs from discussionRequestId belongs to an older request
                // and is dropped without touching the fragment. For example, task id 4 against a
                // current id of 5 does nothing.
                if (this.requestId == requestId) {
                    // The pending marker is cleared before either outcome, so even the
                    // private-channel error path leaves no request pending.
                    chatFragment.pendingRequest = -1;
                    TLObject response = this.response;
                    if (response != null) {
                        chatFragment.discussionMessages = (TLRPC.messages_Messages) response;
                    } else if ("CHANNEL_PRIVATE".equals(this.error.text)) {
                        chatFragment.getMessagesController().showErrorAlert(LocaleController.getString(2131752118, null), chatFragment);
                        this.owner.loadingState = 0;
                        this.owner.loading = false;
                        this.owner.progressView.hide();
                        return;
                    }
                    // Reached on success and on any other error. For an error, discussionMessages
                    // keeps whatever value it held before, and the stored flags, callback,
                    // request, chat and index pass through unchanged.
                    this.owner.onDiscussionLoaded(this.owner.discussionHistory, this.owner.discussionMessages, this.flags, this.callback, this.request, this.chat, this.messageIndex, this.listener);
                }
                break;
            }

        }
    }
}
