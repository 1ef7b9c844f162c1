/*
 * On click, turns each media item of a stars transaction into a channel message built in memory
 * and opens them all in PhotoViewer, starting at the first item. The viewer gets a provider built
 * from the parent view, the container and the dialog id.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;

public final class TransactionMediaClickListener implements View.OnClickListener {
    public final boolean isSelf;
    public final long peerId;
    public final TL_stars.StarsTransaction transaction;
    public final int accountId;
    public final RenderHost parentFragment;
    public final BackupImageView parentView;
    public final LinearLayout container;

    public TransactionMediaClickListener(boolean isSelf, long peerId, TL_stars.StarsTransaction transaction, int accountId, RenderHost parentFragment, BackupImageView parentView, LinearLayout container) {
        this.isSelf = isSelf;
        this.peerId = peerId;
        this.transaction = transaction;
        this.accountId = accountId;
        this.parentFragment = parentFragment;
        this.parentView = parentView;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // In the self case the stored peerId serves as the dialog; otherwise the dialog comes from
        // the transaction's peer.
        long dialogId = isSelf ? this.peerId : DialogObject.getPeerDialogId(this.transaction.peer.peer);
        ArrayList<MessageObject> messageObjects = new ArrayList<>();
        for (int i = 0; i < this.transaction.extended_media.size(); i++) {
            TLRPC.MessageMedia media = this.transaction.extended_media.get(i);
            TLRPC.Message message = new TLRPC.TL_message();
            // Each message reuses the transaction's msg_id and date, so all items share them.
            message.id = this.transaction.msg_id;
            message.dialog_id = dialogId;
            // The channel id is the negated dialog id; for example, a dialog id of -100 gives
            // channel_id 100 for both sender and peer.
            long did2 = -dialogId;
            message.from_id = new TLRPC.TL_peerChannel();
            message.from_id.channel_id = did2;
            message.peer_id = new TLRPC.TL_peerChannel();
            message.peer_id.channel_id = did2;
            message.date = this.transaction.date;
            message.flags |= 512;
            message.media = media;
            message.noforwards = true;
            messageObjects.add(new MessageObject(this.accountId, message, false, false));
        }
        // With no media the click does nothing, which also keeps openPhoto from getting an empty
        // list.
        if (!messageObjects.isEmpty()) {
            // The viewer's parent is set first, since openPhoto is called on the same shared
            // instance right after.
            PhotoViewer.getInstance().setParentActivity(null, LaunchActivity.instance, this.parentFragment);
            PhotoViewer.getInstance().openPhoto(messageObjects, 0, dialogId, 0L, 0L, new TransactionPhotoProvider(this.parentView, this.container, dialogId));
        }
    }
}
