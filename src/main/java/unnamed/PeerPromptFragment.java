/*
 * The first time the fragment becomes fully visible, shows a bulletin with text naming the first
 * user and an action button naming the second user. A press on the button is handled by a
 * TranslationCallback2 carrying this fragment and the dialog id.
 */
package unnamed;

import android.os.Bundle;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BulletinFactory;

public final class PeerPromptFragment extends ChatFragment3 {
    public boolean dialogShown;
    public final TLRPC.User firstUser;
    public final TLRPC.User secondUser;
    public final long dialogId;

    public PeerPromptFragment(Bundle args, TLRPC.User firstUser, TLRPC.User secondUser, long currentDialogId) {
        this.firstUser = firstUser;
        this.secondUser = secondUser;
        this.dialogId = currentDialogId;
        super(args);
    }

    @Override
    public final void onBecomeFullyVisible() {
        super.onBecomeFullyVisible();

        // dialogShown stays true for the fragment's whole life, so later returns to full
        // visibility never show the bulletin again.
        if (!this.dialogShown) {
            this.dialogShown = true;

            String content = LocaleController.formatString(R.string.PeerActionPromt, null, null, UserUtils.getFullDisplayName(this.firstUser));
            String positiveButton = LocaleController.formatString(R.string.AddPeer, null, null, UserUtils.getFullDisplayName(this.secondUser));

            BulletinFactory.forFragment(this)
                    .setContent(R.drawable.add_user_alert, content, AndroidUtilities.makeButton(positiveButton,
                    -1,
                    0, new TranslationCallback2(this, this.dialogId, (byte) 8),
                    null))
                    .show();
        }
    }
}
