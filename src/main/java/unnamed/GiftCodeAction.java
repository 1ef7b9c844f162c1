/*
 * Runs one of two actions for a gift code dialog. Action 0 builds a giftcode link from the
 * dialog's slug. It then opens a select-only dialogs list with dialogsType 3, whose listener holds
 * that link, and it dismisses the dialog once the list is presented. Action 1, and any other
 * value, shows a share sheet for the dialog's peer on the selected account. The sheet allows
 * comments and links and closes on send.
 */
package unnamed;

import android.os.Bundle;

import org.telegram.messenger.UserConfig;

public final class GiftCodeAction implements Runnable {
    public final GiftCodeDialog dialog;
    public final byte action;

    public GiftCodeAction(GiftCodeDialog dialog, byte action) {
        this.action = action;
        this.dialog = dialog;
    }

    public final void run() {
        switch(this.action) {
            case 0:
                String link = "https://t.me/giftcode/" + this.dialog.slug;
                Bundle args = ListUtils2.bundleOf("onlySelect", true, "dialogsType", 3);
                AnimatedPanel picker = new AnimatedPanel(args);
                picker.listener = new ListenerHolder(this.dialog, link, (byte)15);
                this.dialog.parentFragment.presentFragment(picker);
                this.dialog.dismiss();
                return;
            case 1:
            default:
                ShareSheet shareSheet = new ShareSheet(this.dialog.parentFragment, UserConfig.selectedAccount, null, null, null, this.dialog.peer);
                shareSheet.allowComments = true;
                shareSheet.allowLinks = true;
                shareSheet.closeOnSend = true;
                this.dialog.parentFragment.showDialog(shareSheet);
        }
    }
}
