/*
 * Handles the reply to a network request, with the kind byte choosing one of four behaviours and
 * what context and payload hold: kind 0 an AccountInstance with a channel getMessages request,
 * kind 1 an AccountInstance with an int array of counters, kind 2 a MultiTaskHandler with an
 * Acceptor, and any other value a ForumTopicsHandler with a forum topic. Storage work goes to the
 * messages storage queue and UI follow-ups are posted with runOnUIThread, carrying peerId and
 * dialogId along.
 */
package unnamed;
import org.telegram.messenger.ImageLoader;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

public final class RequestCallback13 implements RequestDelegate {
    public final byte kind;
    public final Object context;
    public final Object payload;
    public final long peerId;
 	public final long dialogId;
    
    public RequestCallback13(Object context, Object payload, long peerId, long dialogId, byte kind) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
        this.peerId = peerId;
        this.dialogId = dialogId;
    }
    
    /**
     * Builds a kind 0 callback; chatId is kept as peerId and messageId as dialogId, and run later
     * uses peerId for markDialogRead and dialogId for LoadTask and markMessagesMissing.
     */
    public RequestCallback13(AccountInstance accountInstance, long chatId, long messageId, TLRPC.TL_channels_getMessages request) {
        kind = 0;

        this.context = accountInstance;
        this.peerId = chatId;
        this.dialogId = messageId;
        this.payload = request;
    }
    
    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        byte kind = this.kind;
        Object payload = this.payload;
        Object context = this.context;
        switch (kind) {
            case 0:
                AccountInstance accountInstance = (AccountInstance) context;
                TLRPC.TL_channels_getMessages getMessagesRequest = (TLRPC.TL_channels_getMessages) payload;
                long messagesDialogId = this.dialogId;
                // A successful reply is cached and, if it holds messages, processed and stored; an
                // error or an empty list both fall through to marking the requested ids missing
                // for dialogId.
                if (error == null) {
                    TLRPC.messages_Messages messages = (TLRPC.messages_Messages) response;
                    AccountInstance.cacheMessages(messages.messages);
                
                    if (!messages.messages.isEmpty()) {
                        accountInstance.getMessagesController().markDialogRead(this.peerId);
                        ImageLoader.prepare(messages.messages);
                        accountInstance.processMessages(messages.messages, messages.users, messages.chats, false, false);
                        accountInstance.getMessagesStorage().storeUsersAndChats(messages.users, messages.chats, true, true);
                        ArrayList<TLRPC.Message> arrayList = messages.messages;
                    
                        if (!arrayList.isEmpty()) {
                    	    // LoadTask is posted to the messages storage queue instead of running
                    	    // on the calling thread.
                    	    accountInstance.getMessagesStorage().queue.post(new LoadTask(accountInstance, arrayList, messagesDialogId, (byte) 4));
                	    }
                	    return;
                    }
                }
                accountInstance.getMessagesStorage().markMessagesMissing(messagesDialogId, getMessagesRequest.id, false, -1, 0, false, null);
                return;
            case 1:
                AccountInstance accountInstance2 = (AccountInstance) context;
                int[] counts = (int[]) payload;
                // Clamps the first nine counters to at least 0, so the array must have nine or
                // more entries; slots the reply does not report keep these clamped values.
                for (int i = 0; i < 9; i++) {
                    if (counts[i] < 0) {
                        counts[i] = 0;
                    }
                }
                long peer = this.peerId;
                long dialog = this.dialogId;
                // A reply that is not a Vector, including an error with no response, skips the
                // update loop, but the clamped counts are still posted to the UI below.
                if (response instanceof Vector) {
                    Vector vector = (Vector) response;
                    int size = vector.objects.size();
                    for (int i = 0; i < size; i++) {
                        // Each element is cast to a search counter; an element of another type
                        // throws ClassCastException.
                        TLRPC.TL_messages_searchCounter counter = (TLRPC.TL_messages_searchCounter) vector.objects.get(i);
                        int filterIndex;
                        TLRPC.MessagesFilter filter = counter.filter;
                            
                        // The filter class picks the slot: for a Music counter with count 12,
                        // counts[4] becomes 12 and updateSearchCount(4, 12, ...) runs; filters
                        // outside the nine known ones are skipped.
                        if (filter instanceof TLRPC.TL_inputMessagesFilterPhotoVideo) {
                            filterIndex = 0;
                        } else if (filter instanceof TLRPC.TL_inputMessagesFilterDocument) {
                            filterIndex = 1;
                        } else if (filter instanceof TLRPC.TL_inputMessagesFilterRoundVoice) {
                            filterIndex = 2;
                        } else if (filter instanceof TLRPC.TL_inputMessagesFilterUrl) {
                            filterIndex = 3;
                        } else if (filter instanceof TLRPC.TL_inputMessagesFilterMusic) {
                            filterIndex = 4;
                        } else if (filter instanceof TLRPC.TL_inputMessagesFilterGif) {
                            filterIndex = 5;
                        } else if (filter instanceof TLRPC.TL_inputMessagesFilterPhotos) {
                            filterIndex = 6;
                        } else if (filter instanceof TLRPC.TL_inputMessagesFilterVideo) {
                            filterIndex = 7;
                        } else {
                            if (!(filter instanceof TLRPC.TL_inputMessagesFilterPoll)) {
                                continue;
                            }
                            filterIndex = 8;
                        }
                        counts[filterIndex] = counter.count;
                            
                        accountInstance2.updateSearchCount(filterIndex, counter.count, peer, dialog);
                    }
                }
                AndroidUtilities.runOnUIThread(new DispatchRunnable(accountInstance2, peer, dialog, counts, (byte) 2));
                return;
            case 2:
            	MultiTaskHandler contentView = (MultiTaskHandler) context;
                Acceptor gift = (Acceptor) payload;	
                // Updates are handed to the account's UpdatesController before the UI task is
                // posted, so applyUpdates has been called by the time that task is queued.
                if (response instanceof TLRPC.Updates) {
                    UpdatesController.getInstance(contentView.currentAccount).applyUpdates((TLRPC.Updates) response, false);
                }
                AndroidUtilities.runOnUIThread(new UpdateTask(contentView, gift, error, response, this.peerId, this.dialogId));
                return;
            default:
            	// Every kind other than 0, 1 and 2 lands here and posts the response with the
            	// topic to the UI thread.
            	ForumTopicsHandler contentView2 = (ForumTopicsHandler) context;
                TLRPC.TL_forumTopic forumTopic = (TLRPC.TL_forumTopic) payload;
                AndroidUtilities.runOnUIThread(new TopicResultTask(contentView2, response, forumTopic, this.peerId, this.dialogId, (byte) 1));
                return;
        }
    }
}
