/*
 * Confirmation callback that holds the arguments of a peer action until the user answers. If the
 * answer sets dontAskAgain, or if there is no chat name, it calls PeerActionHelper.execute
 * directly. Otherwise it builds a PeerConfirmDialog from the same arguments and shows it through
 * the fragment, which sends the action through that dialog instead.
 */
package unnamed;

import android.app.Activity;

import org.telegram.tgnet.TLRPC;

public final class PeerActionCallback implements PlaybackController {
    public final String chatName;
    public final Activity activity;
    public final TLRPC.Chat chat;
    public final TLRPC.User user;
    public final TLRPC.InputPeer peer;
    public final boolean forceSend;
    public final boolean silent;
    public final org.telegram.ui.ActionBar.BaseFragment dialog;
    public final AccountHolder2 callback;

    public PeerActionCallback(String chatName, Activity activity, TLRPC.Chat chat, TLRPC.User user, TLRPC.InputPeer peer,
                       boolean forceSend, boolean silent, org.telegram.ui.ActionBar.BaseFragment dialog, AccountHolder2 callback) {
        this.chatName = chatName;
        this.activity = activity;
        this.chat = chat;
        this.user = user;
        this.peer = peer;
        this.forceSend = forceSend;
        this.silent = silent;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onConfirm(boolean dontAskAgain) {
        String chatName = this.chatName;
        Activity activity = this.activity;
        TLRPC.Chat chat = this.chat;
        TLRPC.User user = this.user;
        TLRPC.InputPeer peer = this.peer;
        boolean forceSend = this.forceSend;
        boolean silent = this.silent;
        org.telegram.ui.ActionBar.BaseFragment dialog = this.dialog;
        AccountHolder2 callback = this.callback;
        // dontAskAgain ^ true is the same as !dontAskAgain. So dontAskAgain=true passes false, and
        // reaching this line with a null chat name and dontAskAgain=false passes true.
        if (dontAskAgain || chatName == null) {
            PeerActionHelper.execute(user, chat, chatName, peer, dontAskAgain ^ true, forceSend, silent, false, activity, dialog, callback, false, false, false);
        } else {
            PeerConfirmDialog alertDialog = new PeerConfirmDialog(activity, chat, user, chat, chatName, peer, forceSend, silent, activity, dialog, callback);
            // Without a fragment the dialog is built but never shown.
            if (dialog != null) {
                dialog.showDialog(alertDialog);
            }
        }
    }
}
