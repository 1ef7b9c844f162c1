/*
 * Handles the reply to a network request, choosing the follow-up by kind and by three untyped
 * arguments whose meaning depends on that kind. Most kinds only hand the response and requestId,
 * and sometimes the error, to a runnable posted with AndroidUtilities.runOnUIThread. Kind 4 and
 * the default case act on the calling thread instead. The constructors differ only in argument
 * order, and the arguments given must match the casts in run, or a ClassCastException follows.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;

public final class RequestResultDelegate implements RequestDelegate{
    public final Object arg2;
    public final Object arg1;
    public final Object arg3;
    public final long requestId;
    public final byte kind;

    public RequestResultDelegate(MessagesController arg1, long reqId, Object arg2, TLObject arg3, byte kind){
        this.kind = kind;
        this.arg1 = arg1;
        this.requestId = reqId;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
    
    @Override
    public final void run(TLObject response, TLRPC.TL_error error){
        // Kinds 0, 2, 3 and 6 forward the response without the error, and kinds 1 and 5 forward
        // both; all six post to the UI thread, so success and failure are judged there.
        switch (kind){
            case 0:
                AndroidUtilities.runOnUIThread(new UiResultRunnable((StarsRevenueManager) arg1, (AlertDialog) arg2, response, requestId, (Acceptor) arg3));
                break;
            case 1:
                AndroidUtilities.runOnUIThread(new ResultTask((org.telegram.ui.ActionBar.BaseFragment) arg1, response, (DialogState) arg2, error, (RunnableTask) arg3, requestId, (byte) 2));
                break;
            case 2:
                AndroidUtilities.runOnUIThread(new UiResultRunnable((AlertDialog) arg2, response, requestId, (AccountSession) arg1, (PlaybackController) arg3, (byte) 9));
                break;
            case 3:
                AndroidUtilities.runOnUIThread(new UiResultRunnable((MessagesController) arg1, response, requestId, (TLRPC.messages_SavedReactionTags) arg2, (TLRPC.TL_messages_getSavedReactionTags) arg3, (byte) 11));
                break;
            case 4:
                final MessagesController accountController = (MessagesController) arg1;
                final int[] itemId = (int[]) arg2;
                final TLRPC.InputPeer peer = (TLRPC.InputPeer) arg3;
                // On any error this branch does nothing. A positive offset triggers
                // continueHistoryDeletion with itemId[0]. The pts update is applied whatever the
                // offset, and then a cleanup task is queued.
                if(error == null){
                    final TLRPC.TL_messages_affectedHistory affectedHistory = (TLRPC.TL_messages_affectedHistory) response;
                    if(affectedHistory.offset > 0){
                        accountController.continueHistoryDeletion(requestId, itemId[0], peer);
                    }
                    accountController.applyPts(affectedHistory.pts, -1, affectedHistory.pts_count);
                    final StorageController messagesStorage = accountController.getMessagesStorage();
                    // Posted to the storage dispatch queue rather than run here, so the database
                    // work runs on that queue's thread.
                    messagesStorage.dispatchQueue.post(new DatabaseCleanupTask(messagesStorage, requestId, (byte) 4));
                    break;
                }
                break;
            case 5:
                AndroidUtilities.runOnUIThread(new ResultTask((GiftDepositHost) arg1, response, (String) arg2, (TL_stars.InputSavedStarGift) arg3, error, requestId, (byte) 3));
                break;
            case 6:
                AndroidUtilities.runOnUIThread(new UiResultRunnable((MessageActionHost) arg1, response, (ChatMessage) arg2, requestId, (Runnable) arg3, (byte) 18));
                break;
            default:
                final TopicPinManager topicPinManager = (TopicPinManager) arg1;
                final org.telegram.ui.ActionBar.BaseFragment dialog = (org.telegram.ui.ActionBar.BaseFragment) arg2;
                final ArrayList messages = (ArrayList) arg3;
                topicPinManager.getClass();
                // Only failures are handled, so a successful reply leaves the manager untouched.
                // PINNED_TOO_MUCH calls updatePinnedTopics with true and shows a dialog, but only
                // when a fragment was supplied. PINNED_TOPIC_NOT_MODIFIED clears the pinned flag
                // for requestId. Any other error is ignored.
                if(error != null)
                    if("PINNED_TOO_MUCH".equals(error.text)){
                        if(dialog != null){
                            topicPinManager.updatePinnedTopics(requestId, messages, true);
                            AndroidUtilities.runOnUIThread(new DialogRunnable(topicPinManager, dialog, (byte)14));
                        }
                    }else if("PINNED_TOPIC_NOT_MODIFIED".equals(error.text)){
                        topicPinManager.setPinned(requestId, false);
                    }
                break;
        }
    }

    public RequestResultDelegate(Object arg1, Object arg2, long requestId, Object arg3, byte kind){
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.requestId = requestId;
        this.arg3 = arg3;
    }

    /**
     * Stores the arguments as arg1, arg2 and arg3 in declaration order with requestId last; in the
     * second constructor, requestId sits between arg2 and arg3.
     */
    public RequestResultDelegate(Object accountInstance, Object messageObject, Object runnable, long requestId, byte kind){
        this.kind = kind;
        this.arg1 = accountInstance;
        this.arg2 = messageObject;
        this.arg3 = runnable;
        this.requestId = requestId;
    }

    public RequestResultDelegate(AlertDialog alertDialogBase, long requestId, AccountSession accountSession, PlaybackController playbackController){
        // Fixes kind 2, whose branch in run reads arg1 as an AccountSession, arg2 as an
        // AlertDialog and arg3 as a PlaybackController.
        this.kind = (byte) 2;
        this.arg2 = alertDialogBase;
        this.requestId = requestId;
        this.arg1 = accountSession;
        this.arg3 = playbackController;
    }

}
