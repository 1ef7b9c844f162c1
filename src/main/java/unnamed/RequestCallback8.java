/*
 * Handles the response of one of two network requests, chosen by kind, which each constructor
 * fixes at 0 or 1. The untyped fields are reused: their actual types depend on the constructor,
 * and run casts them back according to kind, so adding a kind needs both a constructor and a
 * matching branch. Each branch ends by posting a task to the UI thread or by sending a follow-up
 * request.
 */
package unnamed;

import android.view.KeyEvent;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Request callback shared by two kinds of requests; {@link #kind} selects the handling.
 */
public final class RequestCallback8 implements RequestDelegate {
    /**
     * Holds a ChatOwner for kind 0 and a SearchContext for kind 1; second, third and fourth
     * likewise change type with kind.
     */
    public final KeyEvent.Callback first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public final boolean flag, flagTwo;
    public final byte kind;
    public final long id;

    public RequestCallback8(ChatOwner first, boolean flag, MessageObject second, boolean flagTwo, Runnable third, long id, TLRPC.Document fourth) {
        this.kind = 0;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.flagTwo = flagTwo;
        this.third = third;
        this.id = id;
        this.fourth = fourth;
    }

    public RequestCallback8(SearchContext first, MessagesController second, boolean flag, TLRPC.TL_channels_searchPosts third, boolean flagTwo, long id, ConnectionsManager fourth) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.flagTwo = flagTwo;
        this.id = id;
        this.fourth = fourth;
    }

    @Override
    public final void run(final TLObject response, final TLRPC.TL_error error) {
        // Any kind other than 0 falls through to the search branch.
        switch (kind) {
            case 0:
                ChatOwner owner = (ChatOwner) first;
                MessageObject messageObject = (MessageObject) second;
                Runnable onDone = (Runnable) third;
                TLRPC.Document document = (TLRPC.Document) fourth;
                boolean secondFlag = flagTwo;
                if (error != null) {
                    // On a file reference error, when flag is false and the message id is
                    // non-negative, the message is fetched again instead of the error being
                    // reported; the follow-up callback carries mode 0 for the plain request and 1
                    // for the channel request.
                    if (StringUtils3.isFileReferenceError(error.text)) {
                        if (!flag && messageObject.getId() >= 0) {
                            // A non-negative dialog id uses messages.getMessages; a negative one
                            // is a channel whose input peer is looked up by the negated id, so
                            // dialog -100 becomes channel id 100.
                            if (MessageObject.getDialogId(messageObject.message) >= 0) {
                                int messageId = messageObject.getId();
                                TLRPC.TL_messages_getMessages req = new TLRPC.TL_messages_getMessages();
                                req.id.add(messageId);
                                ConnectionsManager.getInstance(owner.accountId).sendRequest(req, new MessageFetchCallback(owner, messageId, secondFlag, onDone, (byte) 0));
                                return;
                            }
                            int messageId = messageObject.getId();
                            TLRPC.TL_channels_getMessages req = new TLRPC.TL_channels_getMessages();
                            req.channel = MessagesController.getInstance(owner.accountId).getInputChannel(-MessageObject.getDialogId(messageObject.message));
                            req.id.add(messageId);
                            ConnectionsManager.getInstance(owner.accountId).sendRequest(req, new MessageFetchCallback(owner, messageId, secondFlag, onDone, (byte) 1));
                            return;
                        }
                        // A file reference error that is not refetched is reported with mode 0,
                        // and nothing further happens.
                        AndroidUtilities.runOnUIThread(new ErrorNotifyTask(owner, error, (byte) 0));
                        return;
                    }
                    // Other errors are reported with mode 1; execution then continues to the
                    // document task below.
                    AndroidUtilities.runOnUIThread(new ErrorNotifyTask(owner, error, (byte) 1));
                }
                AndroidUtilities.runOnUIThread(new DocumentRunnable(owner, id, secondFlag, document, onDone));
                return;
            default:
                SearchContext searchContext = (SearchContext) first;
                MessagesController accountController = (MessagesController) second;
                TLRPC.TL_channels_searchPosts request = (TLRPC.TL_channels_searchPosts) third;
                ConnectionsManager connectionsManager = (ConnectionsManager) fourth;
                // The response and error are passed on unexamined; SearchRunnable deals with both
                // once posted to the UI thread.
                final SearchRunnable task = new SearchRunnable(searchContext, response, accountController, flag, request, flagTwo, id, error, connectionsManager);
                AndroidUtilities.runOnUIThread(task);
        }
    }
}
