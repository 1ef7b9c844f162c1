package unnamed;

import android.content.Intent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Row tap handler of a screen's list, chosen by kind. Kind 5, the invite link screen: the link row
 * copies the link, the share row shares it, the revoke row exports a new one. The other kinds' bodies
 * are not shown by any caller that is built, so they do nothing.
 */
public final class OnItemClickListener implements RecyclerListView.OnItemClickListener {
    public final Object owner;
    public final byte kind;

    public OnItemClickListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position, View view) {
        if (kind != 5) {
            return;
        }
        ChatInviteLinkFragment fragment = (ChatInviteLinkFragment) owner;
        if (position == fragment.rowRevoke) {
            fragment.exportInvite(true);
            return;
        }
        if (fragment.exportedInvite == null || fragment.exportedInvite.link == null) {
            return;
        }
        String link = fragment.exportedInvite.link;
        if (position == fragment.rowLink) {
            AndroidUtilities.addToClipboard(link);
            BulletinFactory.of(fragment).createSimpleBulletin(0, LocaleController.getString(R.string.LinkCopied)).show();
        } else if (position == fragment.rowShare && fragment.getParentActivity() != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, link);
            fragment.getParentActivity().startActivity(Intent.createChooser(intent, LocaleController.getString(R.string.ShareLink)));
        }
    }
}
