/*
 * Sheet callbacks for a gift code owner. showCopyDialog shows a cancelable bulletin whose text
 * depends on whether the code has a slug or a recipient. onResolved dismisses the owner, then
 * opens a chat screen for the resolved chat or user; otherwise it opens the giveaway message in
 * the sender's chat.
 */
package unnamed;

import android.os.Bundle;

import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BulletinFactory;

public final class GiftCodeDialogSheet extends SheetBase {

    public final GiftCodeOwner owner;

    public GiftCodeDialogSheet(final GiftCodeOwner owner, final RenderHost renderHost) {
        super(renderHost);
        this.owner = owner;
    }

    @Override
    public final void showCopyDialog() {
        GiftCodeOwner owner = this.owner;
        String giftCodeSlug = owner.slug;
        // Uses the first localized string when the slug is non-empty or to_id is not -1, and the
        // second string otherwise.
        String string = giftCodeSlug != null && !giftCodeSlug.isEmpty() || owner.checkedGiftCode.to_id != -1L
                ? LocaleController.getString(2131753087, null)
                : LocaleController.getString(2131753088, null);

        new BulletinFactory(owner.userContext, owner.renderHost).setText(2131820590, 36, string).setCancelable(true).show();
    }

    @Override
    public final void onResolved(TLObject object) {
        GiftCodeOwner owner = this.owner;
        TLRPC.TL_payments_checkedGiftCode checkedGiftCode = owner.checkedGiftCode;
        org.telegram.ui.ActionBar.BaseFragment dialog = owner.parentDialog;
        // checkedGiftCode and parentDialog are captured before dismiss and used after it.
        owner.dismiss();

        if (object instanceof TLRPC.Chat) {
            // Chats are opened with their negated id and users with their plain id.
            dialog.presentFragment(ChatFragment3.newInstance(-((TLRPC.Chat) object).id));
            return;
        }
        if (object instanceof TLRPC.User) {
            dialog.presentFragment(ChatFragment3.newInstance(((TLRPC.User) object).id));
            return;
        }
        TLRPC.Peer fromId = checkedGiftCode.from_id;
        Bundle b = new Bundle();
        // Fallback: chat_id is the negated dialog id of from_id, and message_id points at the
        // giveaway message.
        b.putLong("chat_id", -DialogObject.getPeerDialogId(fromId));
        b.putInt("message_id", checkedGiftCode.giveaway_msg_id);
        dialog.presentFragment(new ChatFragment3(b));
    }
}
