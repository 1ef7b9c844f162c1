/*
 * Handles the peer id produced by a username lookup: it closes the progress dialog, then opens the
 * matching chat or user, or shows a bulletin when no id came back. The one-element arrays let the
 * caller and this callback share the dialog slot and a dismissed flag. Once dismissed[0] is true,
 * only the dialog cleanup runs and the result is dropped.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;

public final class UsernameSearchCallback implements Acceptor {
    public final byte searchMode;
    public final GiftLoader dialogHolder;
    public final MessagesController controller;
    public final AlertDialog[] dialogs;
    public final boolean[] dismissed;
    public final BaseFragment actionBar;
    public final String username;

    public UsernameSearchCallback(MessagesController accountController, GiftLoader dialogHolder, AlertDialog[] dialogs, BaseFragment actionBar, boolean[] dismissed, int searchMode, String username) {
        this.controller = accountController;
        this.dialogHolder = dialogHolder;
        this.dialogs = dialogs;
        this.actionBar = actionBar;
        this.dismissed = dismissed;
        // The int mode is narrowed to a byte, so values outside -128 to 127 wrap; it is passed to
        // openPeer only for users.
        this.searchMode = (byte) searchMode;
        this.username = username;
    }

    @Override
    public void accept(Object obj) {
        Long peerId = (Long) obj;
        String str = this.username;
        GiftLoader dialog = this.dialogHolder;
        // Closing uses the loader when one is given, otherwise the dialog in slot 0; any exception
        // is swallowed so the cleanup below still runs.
        try {
            if (dialog != null) {
                dialog.close();
            } else {
                this.dialogs[0].dismiss();
            }
        } catch (Exception ignored) {
        }
        // The slot and the fragment's visible dialog are cleared whether or not closing succeeded.
        this.dialogs[0] = null;
        this.actionBar.setVisibleDialog(null);
        if (!this.dismissed[0]) {
            if (peerId != null) {
                MessagesController accountController = this.controller;
                // Negative ids are negated and looked up as chats, so -1234 looks up chat 1234,
                // and mode 1 is used instead of searchMode.
                if (peerId.longValue() < 0) {
                    accountController.openPeer(null, accountController.lookupChat(-peerId.longValue()), this.actionBar, 1);
                    return;
                }
                accountController.openPeer(accountController.lookupUser(peerId), null, this.actionBar, this.searchMode);
                return;
            }
            // With no id, feedback is shown only while the fragment still has an activity.
            if (this.actionBar.getParentActivity() != null) {
                try {
                    BaseFragment actionBarDialog = this.actionBar;
                    // Fragments of this type reset their state before the bulletin appears.
                    if (actionBarDialog instanceof ChatFragment3) {
                        ((ChatFragment3) this.actionBar).resetState();
                    }
                    BulletinFactory.of(this.actionBar).withText(LocaleController.getString(2131746649, null), null).show();
                    // Optional preference, off by default: opens the username through an app URI
                    // scheme and falls back to a web URL if starting that activity throws.
                    if (PlusSettings.plusConfigPrefs.getBoolean("searchOnTwitter", false)) {
                        try {
                            this.actionBar.getParentActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("twitter://user?screen_name=" + str)));
                        } catch (Exception e) {
                            this.actionBar.getParentActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/" + str)));
                        }
                    }
                } catch (Exception e2) {
                    // Failures while showing feedback are logged rather than propagated.
                    Logger2.logException(e2);
                }
            }
        }
    }
}
