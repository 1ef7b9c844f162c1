/*
 * Handles the result of a discussion-message request for ChatActivity2, then either asks for the
 * thread's replies or reports the loaded discussion. run drops the result when the activity's
 * discussionRequestGeneration no longer matches the generation captured here. Otherwise it stores
 * the discussion on the activity. If any non-empty message came back, it sends a replies request
 * and hands every captured argument to RepliesRequestCallback; with none, it calls
 * onDiscussionMessageLoaded directly.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class DiscussionLoadTask implements Runnable {
    public final ChatActivity2 chatActivity;
    public final int generation;
    public final int startMessageId;
    public final TLObject response;
    public final int offsetId;
    public final MessageObject listener;
    public final TLRPC.TL_messages_getDiscussionMessage request;
    public final TLRPC.Chat chat;
    public final MessageObject callback;

    public DiscussionLoadTask(ChatActivity2 chatActivity, int generation, int startMessageId, long ignoredId, TLObject response, int offsetId, MessageObject listener, TLRPC.TL_messages_getDiscussionMessage request, TLRPC.Chat chat, MessageObject callback) {
        this.chatActivity = chatActivity;
        this.generation = generation;
        this.startMessageId = startMessageId;
        this.response = response;
        this.offsetId = offsetId;
        this.listener = listener;
        this.request = request;
        this.chat = chat;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ChatActivity2 activity = this.chatActivity;
        int currentGeneration = activity.discussionRequestGeneration;
        // The activity's counter differs from the captured generation, so this result is dropped
        // without changing any activity state.
        if (this.generation != currentGeneration) {
            return;
        }
        activity.discussionRequestId = -1;
        TLObject loadedResponse = this.response;
        // For any other response type, the activity keeps the discussionMessage it already held,
        // and the steps below read that value.
        if (loadedResponse instanceof TLRPC.TL_messages_discussionMessage) {
            activity.discussionMessage = (TLRPC.TL_messages_discussionMessage) loadedResponse;
            activity.getMessagesController().E4(this.chatActivity.discussionMessage.users, false);
            this.chatActivity.getMessagesController().x4(this.chatActivity.discussionMessage.chats, false);
        }
        ArrayList<TLRPC.Message> loadedMessages = new ArrayList<>();
        TLRPC.TL_messages_discussionMessage discussionMessage = this.chatActivity.discussionMessage;
        if (!(discussionMessage == null || discussionMessage.messages == null)) {
            for (int i = 0; i < this.chatActivity.discussionMessage.messages.size(); i++) {
                TLRPC.Message message = this.chatActivity.discussionMessage.messages.get(i);
                if (!(message instanceof TLRPC.TL_messageEmpty)) {
                    loadedMessages.add(message);
                }
            }
        }
        if (loadedMessages.size() > 0) {
            // The first non-empty message anchors the replies request, since its peer and id
            // select the thread.
            TLRPC.Message firstMessage = loadedMessages.get(0);
            TLRPC.TL_messages_getReplies repliesRequest = new TLRPC.TL_messages_getReplies();
            repliesRequest.peer = this.chatActivity.getMessagesController().C1(firstMessage.peer_id);
            repliesRequest.msg_id = firstMessage.id;
            repliesRequest.offset_date = 0;
            repliesRequest.limit = 30;
            int offset = this.offsetId;
            // Traced: offsetId 500 gives offset_id 500 with add_offset -15, while offsetId 0 with
            // startMessageId 0 gives offset_id 1 with add_offset -20; limit is 30 in both cases.
            if (offset > 0) {
                repliesRequest.offset_id = offset;
                repliesRequest.add_offset = -15;
            } else {
                int startId = this.startMessageId;
                if (startId == 0) {
                    startId = 1;
                }
                repliesRequest.offset_id = startId;
                repliesRequest.add_offset = -20;
            }
            ChatActivity2 owner = this.chatActivity;
            // The incremented generation is stored on the activity and given to the callback, and
            // the returned request id is kept in repliesRequestId.
            int repliesGeneration = owner.repliesRequestGeneration + 1;
            owner.repliesRequestGeneration = repliesGeneration;
            owner.repliesRequestId = owner.getConnectionsManager().sendRequest(repliesRequest, new RepliesRequestCallback(this.chatActivity, repliesGeneration, this.startMessageId, this.listener, this.request, this.chat, this.offsetId, this.callback));
            return;
        }
        this.chatActivity.onDiscussionMessageLoaded(this.chatActivity.discussionMessage, this.chatActivity.discussionReplies, this.startMessageId, this.listener, this.request, this.chat, this.offsetId, this.callback);
    }
}
