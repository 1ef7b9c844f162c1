/*
 * Callback that refreshes a status drawable once a result arrives, using the emoji status cached
 * for one dialog in one account. It reads the user or chat from MessagesController and loads the
 * CrossfadeDrawable either with the custom emoji document or with a placeholder for premium users.
 * It then hands that drawable to the target, or clears the target. The result object is only cast,
 * and the decision rests entirely on the captured fields.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

public final class EmojiStatusCallback implements Acceptor {
    public final long dialogId;
    public final int currentAccount;
    public final CrossfadeDrawable imageReceiver;
    public final StatusDrawableTarget target;
    public final Drawable placeholder;
    public final int cornerRadius;

    public EmojiStatusCallback(long dialogId, int currentAccount, CrossfadeDrawable imageReceiver, StatusDrawableTarget target, Drawable placeholder, int cornerRadius) {
        this.dialogId = dialogId;
        this.currentAccount = currentAccount;
        this.imageReceiver = imageReceiver;
        this.target = target;
        this.placeholder = placeholder;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void accept(Object result) {
        Object[] args = (Object[]) result;
        long dialogId = this.dialogId;
        // Nothing at all is updated for dialog id 2666000 or for any id that UserUtils reports as
        // a service id.
        if (dialogId != 2666000L && !UserUtils.isServiceId(dialogId)) {
            boolean isPremium = false;
            TLRPC.EmojiStatus emojiStatus = null;
            // Positive ids are looked up as users, and negative ids as chats under the negated id.
            // The premium fallback can only apply to users, because isPremium stays false for
            // chats.
            if (dialogId > 0) {
                TLRPC.User user = MessagesController.getInstance(this.currentAccount).getUser(this.dialogId);
                if (user != null) {
                    emojiStatus = user.emoji_status;
                }
                isPremium = user != null && user.premium;
            } else {
                TLRPC.Chat chat = MessagesController.getInstance(this.currentAccount).getChat(-this.dialogId);
                if (chat != null) {
                    emojiStatus = chat.emoji_status;
                }
            }

            // A document id of 0 means there is no custom status to show; this includes the case
            // where the user or chat was not found and emojiStatus stayed null.
            long documentId = DialogObject.getDocumentId(emojiStatus);
            CrossfadeDrawable imageReceiver = this.imageReceiver;
            StatusDrawableTarget target = this.target;

            if (documentId != 0) {
                imageReceiver.setDocumentId(documentId, true);
                // Collectible statuses put the drawable into its pressed state, and the
                // placeholder path below always clears it.
                imageReceiver.setPressedState(DialogObject.isCollectible(emojiStatus), true);
                target.setStatusDrawable(imageReceiver);
            } else if (isPremium) {
                Drawable placeholder = this.placeholder;
                imageReceiver.setDrawable(placeholder, true);
                imageReceiver.setPressedState(false, true);
                target.setStatusDrawable(imageReceiver);
            } else {
                // A non-premium dialog without a status removes the drawable from the target
                // entirely.
                target.setStatusDrawable(null);
            }
            // The stored int is applied on all three paths, including the one where the target was
            // just cleared.
            imageReceiver.setColor(this.cornerRadius);
        }
    }
}
