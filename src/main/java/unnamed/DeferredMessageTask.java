/*
 * Deferred step of sending a message, run later as a Runnable, with one of two behaviours picked
 * by the constructor used. The first fills a poll answer's input_media with a reference to a
 * document or photo taken from the media, then sends the request through
 * SendMessagesHelper.sendMessageRequest; any other media goes to the failure callback instead. The
 * second shows a TON payment dialog for a stake dice and hands every send argument to a
 * PaymentCallback2 rather than sending here. The fields request and requestObject are shared by
 * both modes and hold different types in each.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

public final class DeferredMessageTask implements Runnable {
    /**
     * Set to 0 by the poll-answer constructor and 1 by the stake-dice one; run treats any value
     * but 0 as the stake-dice mode.
     */
    public final byte kind;
    public final SendMessagesHelper accountContext;
    public final TLObject media;
    /**
     * Holds the TL_messages_addPollAnswer in mode 0 and the TL_inputMediaStakeDice in mode 1; run
     * casts it back according to kind.
     */
    public final TLObject requestObject;
    /**
     * The request body to send in mode 0, and the BaseFragment hosting the dialog in mode 1.
     */
    public final Object request;
    public final MessageObject messageObject;
    public final String text;
    public final MediaSendCallback callback;
    public final boolean notify;
    public final MediaSendCallback errorCallback;
    public final Object parentObject;
    public final HashMap params;
    public final boolean scheduled;

    public DeferredMessageTask(SendMessagesHelper accountContext, TLObject media, TLRPC.TL_messages_addPollAnswer answerRequest, TLObject request, MessageObject messageObject, String text, MediaSendCallback callback, boolean notify, MediaSendCallback errorCallback, Object parentObject, HashMap params, boolean scheduled) {
        this.kind = (byte) 0;
        this.accountContext = accountContext;
        this.media = media;
        this.requestObject = answerRequest;
        this.request = request;
        this.messageObject = messageObject;
        this.text = text;
        this.callback = callback;
        this.notify = notify;
        this.errorCallback = errorCallback;
        this.parentObject = parentObject;
        this.params = params;
        this.scheduled = scheduled;
    }

    public DeferredMessageTask(SendMessagesHelper accountContext, BaseFragment actionBarDialog, TLRPC.TL_inputMediaStakeDice stakeDice, TLObject media, MessageObject messageObject, String text, MediaSendCallback callback, boolean notify, MediaSendCallback errorCallback, Object parentObject, HashMap params, boolean scheduled) {
        this.kind = (byte) 1;
        this.accountContext = accountContext;
        this.request = actionBarDialog;
        this.requestObject = stakeDice;
        this.media = media;
        this.messageObject = messageObject;
        this.text = text;
        this.callback = callback;
        this.notify = notify;
        this.errorCallback = errorCallback;
        this.parentObject = parentObject;
        this.params = params;
        this.scheduled = scheduled;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        TLObject requestObject = this.requestObject;
        Object request = this.request;
        switch (kind) {
            case 0: {
                // These casts rely on the fields having been set by the mode-0 constructor.
                TLRPC.TL_messages_addPollAnswer answer = (TLRPC.TL_messages_addPollAnswer) requestObject;
                TLObject requestBody = (TLObject) request;
                TLObject media = this.media;
                boolean isDocument = media instanceof TLRPC.TL_messageMediaDocument;
                SendMessagesHelper accountContext = this.accountContext;
                MessageObject messageObject = this.messageObject;
                String text = this.text;
                MediaSendCallback callback = this.callback;
                boolean notify = this.notify;
                MediaSendCallback errorCallback = this.errorCallback;
                Object parentObject = this.parentObject;
                HashMap params = this.params;
                boolean scheduled = this.scheduled;
                // A document is checked first, then a photo; any other media, including null,
                // falls through to the failure path.
                if (isDocument) {
                    TLRPC.Document document = ((TLRPC.TL_messageMediaDocument) media).document;
                    // The input reference copies id, access_hash and file_reference from the
                    // received document so that it names the same stored file.
                    TLRPC.TL_inputDocument inputDocument = new TLRPC.TL_inputDocument();
                    inputDocument.id = document.id;
                    inputDocument.access_hash = document.access_hash;
                    inputDocument.file_reference = document.file_reference;
                    TLRPC.TL_inputMediaDocument inputMediaDocument = new TLRPC.TL_inputMediaDocument();
                    inputMediaDocument.id = inputDocument;
                    // The answer object is changed in place before sendMessageRequest runs, so
                    // this assignment has to come first.
                    answer.answer.input_media = inputMediaDocument;
                    accountContext.sendMessageRequest(requestBody, messageObject, text, callback, notify, errorCallback, parentObject, params, scheduled);
                    return;
                }
                if (media instanceof TLRPC.TL_messageMediaPhoto) {
                    TLRPC.Photo photo = ((TLRPC.TL_messageMediaPhoto) media).photo;
                    TLRPC.TL_inputPhoto inputPhoto = new TLRPC.TL_inputPhoto();
                    inputPhoto.id = photo.id;
                    inputPhoto.access_hash = photo.access_hash;
                    inputPhoto.file_reference = photo.file_reference;
                    TLRPC.TL_inputMediaPhoto inputMediaPhoto = new TLRPC.TL_inputMediaPhoto();
                    inputMediaPhoto.id = inputPhoto;
                    answer.answer.input_media = inputMediaPhoto;
                    accountContext.sendMessageRequest(requestBody, messageObject, text, callback, notify, errorCallback, parentObject, params, scheduled);
                    return;
                }
                // With no error callback, unsupported media ends the task silently and nothing is
                // sent.
                if (errorCallback != null) {
                    errorCallback.onFailed();
                }
                return;
            }
            default: {
                BaseFragment actionBarDialog = (BaseFragment) request;
                TLRPC.TL_inputMediaStakeDice stakeDice = (TLRPC.TL_inputMediaStakeDice) requestObject;
                SendMessagesHelper accountContext = this.accountContext;
                MessageObject messageObject = this.messageObject;
                // The dialog takes the fragment's context and resource provider and shows
                // ton_amount converted as TON by StarsBalance.fromAmount. The remaining send
                // arguments go into PaymentCallback2, built with mode byte 0.
                new BottomDialog(actionBarDialog.getContext(), actionBarDialog.getResourceProvider(), StarsBalance.fromAmount(stakeDice.ton_amount, CurrencyType.TON), new PaymentCallback2(accountContext, this.media, messageObject, this.text, this.callback, this.notify, this.errorCallback, this.parentObject, this.params, this.scheduled, (byte) 0)).show();
                // processMessages gets a one-element list holding the message right after show()
                // returns, without waiting for the user's choice.
                ArrayList arrayList = new ArrayList();
                arrayList.add(messageObject);
                accountContext.processMessages(arrayList);
                return;
            }
        }
    }
}
