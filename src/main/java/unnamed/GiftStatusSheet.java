/*
 * Handles emoji-status picks from a status selector sheet. It builds the matching status object,
 * sends it through the messages controller, adds the emoji id to the owner's history and dismisses
 * the sheet. For a unique star gift that has a saved copy, the first two such picks (counted in
 * the "statusgiftpage" preference) open a gift sheet instead of setting a status.
 * shouldSetDirectly uses the same gift and counter tests, so callers can tell which path a gift
 * will take.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

public final class GiftStatusSheet extends ChatContext {
    /**
     * Slot 0 holds the dialog that is dismissed once a choice is handled; it may be null.
     */
    public final BaseDialog2[] buttons;
    public final AnimatedPanel owner;

    public GiftStatusSheet(AnimatedPanel animatedPanel, AnimatedPanel animatedPanel2, Activity activity, Integer num, RenderHost rhd, BaseDialog2[] baseDialog2Arr) {
        super(animatedPanel2, activity, true, num, 0, rhd);
        this.owner = animatedPanel;
        this.buttons = baseDialog2Arr;
    }

    /**
     * A null l clears the status, a unique gift becomes a collectible status keyed by the gift id,
     * and otherwise l is a custom emoji document id. When num is given, it is stored in until and
     * bit 1 of flags is set.
     */
    @Override
    public final void onEmojiSelected(View view, Long l, TLRPC.Document document, TL_stars.TL_starGiftUnique tL_starGiftUnique, Integer num) {
        TL_stars.SavedStarGift savedStarGiftK;
        TLRPC.EmojiStatus tL_inputEmojiStatusCollectible;
        if (l == null) {
            TLRPC.TL_emojiStatusEmpty tL_emojiStatusEmpty = new TLRPC.TL_emojiStatusEmpty();
            tL_inputEmojiStatusCollectible = tL_emojiStatusEmpty;
        } else if (tL_starGiftUnique != null) {
            savedStarGiftK = AccountInstance.forAccount(AnimatedPanel.accountForGift(this.owner), false).findSavedGift(tL_starGiftUnique.id);
            if (savedStarGiftK != null) {
                // The counter is read again for the increment, so each gift sheet shown raises it
                // by one. At 0 and 1 the sheet opens; at 2 or more the status is set directly.
                if (MessagesController.getPreferences().getInt("statusgiftpage", 0) < 2) {
                    MessagesController.getPreferences().edit().putInt("statusgiftpage", MessagesController.getPreferences().getInt("statusgiftpage", 0) + 1).apply();
                    GiftDepositHost giftDepositHost = new GiftDepositHost(getContext(), AnimatedPanel.accountForSheet(this.owner), UserConfig.getInstance(AnimatedPanel.accountForUser(this.owner)).getUserId(), AnimatedPanel.resourcesOf(this.owner), null);
                    giftDepositHost.bindGift(savedStarGiftK, null);
                    giftDepositHost.refreshContent();
                    giftDepositHost.show();
                    // This path dismisses the sheet and returns without setting any status.
                    BaseDialog2 baseDialog2 = this.buttons[0];
                    if (baseDialog2 != null) {
                        this.owner.activeStatusSelector = null;
                        baseDialog2.dismiss();
                        return;
                    }
                    return;
                }
            }
            // Also reached when no saved copy is found or the counter is already 2 or more.
            TLRPC.TL_inputEmojiStatusCollectible tL_inputEmojiStatusCollectible2 = new TLRPC.TL_inputEmojiStatusCollectible();
            tL_inputEmojiStatusCollectible = tL_inputEmojiStatusCollectible2;
            tL_inputEmojiStatusCollectible2.collectible_id = tL_starGiftUnique.id;
            if (num != null) {
                tL_inputEmojiStatusCollectible2.flags |= 1;
                tL_inputEmojiStatusCollectible2.until = num;
            }
        } else {
            TLRPC.TL_emojiStatus tL_emojiStatus = new TLRPC.TL_emojiStatus();
            tL_inputEmojiStatusCollectible = tL_emojiStatus;
            tL_emojiStatus.document_id = l;
            if (num != null) {
                tL_emojiStatus.flags |= 1;
                tL_emojiStatus.until = num;
            }
        }
        this.owner.getMessagesController().setEmojiStatus(tL_inputEmojiStatusCollectible, tL_starGiftUnique);
        // Any non-null l, gift or plain emoji, goes into history, with hash and customEmojiId both
        // set to it; a cleared status adds nothing.
        if (l != null) {
            VisibleReaction visibleReaction = new VisibleReaction();
            visibleReaction.hash = visibleReaction.customEmojiId = l;
            this.owner.statusEmojiHistory.add(visibleReaction);
        }
        BaseDialog2 baseDialog2 = this.buttons[0];
        if (baseDialog2 != null) {
            this.owner.activeStatusSelector = null;
            baseDialog2.dismiss();
        }
    }

    /**
     * True when a pick should set the status at once: no gift, no saved copy of it, or the counter
     * already at 2 or more.
     */
    @Override
    public final boolean shouldSetDirectly(TL_stars.TL_starGiftUnique tL_starGiftUnique) {
        return tL_starGiftUnique == null
                || AccountInstance.forAccount(AnimatedPanel.accountForLookup(this.owner), false).findSavedGift(tL_starGiftUnique.id) == null
                || MessagesController.getPreferences().getInt("statusgiftpage", 0) >= 2;
    }
}
