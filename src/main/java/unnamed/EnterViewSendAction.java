/*
 * Dialog button action that replays a send captured at construction: run passes the stored
 * document, text, params, options, flags, and topic and reply ids to the enter view's e.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class EnterViewSendAction implements ChangeListener {

    public final ChatActivityEnterView chatView;
    public final String text;
    public final Object params;
    public final TLRPC.Document document;
    public final SendOptions sendParams;
    public final int topicId, replyToId;
    public final boolean notify, hideKeyboard;

    public EnterViewSendAction(int topicId, int replyToId, SendOptions sendParams, Object params, String text, TLRPC.Document document, ChatActivityEnterView chatView, boolean notify, boolean hideKeyboard) {
        this.chatView = chatView;
        this.document = document;
        this.text = text;
        this.params = params;
        this.sendParams = sendParams;
        this.notify = notify;
        this.hideKeyboard = hideKeyboard;
        this.topicId = topicId;
        this.replyToId = replyToId;
    }

    @Override
    public final void run(AlertDialog dialog, int which) {
        int ignored = ChatActivityEnterView.p8;
        ChatActivityEnterView view = this.chatView;
        // getClass throws NullPointerException when chatView is null, before the flag changes.
        view.getClass();
        // confirmBeforeSending is false only while e runs and is then set to true, not to its
        // earlier value; if e throws, the flag stays false.
        PlusSettings.confirmBeforeSending = false;
        view.e(this.document, this.text, this.params, this.sendParams, this.notify, this.hideKeyboard, this.topicId, this.replyToId);
        PlusSettings.confirmBeforeSending = true;
    }
}
