/*
 * Three-argument callback whose meaning depends on kind: kind 0 opens the owner's code menu, and
 * any other kind sends a craftStarGift request built from a list of gifts.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stars;

public final class StarGiftActionHandler implements Delegate {

    public final byte kind;
    public final GiftDepositHost owner;

    public StarGiftActionHandler(GiftDepositHost owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handle(Object a, Object b, Object c) {
        switch (kind) {
            case 0: {
                var r = owner;
                CharSequence giftCode = (CharSequence) a;
                View view = (View) b;
                // c is unboxed here, so a null c throws NullPointerException.
                boolean canCopyLink = (boolean) c;
                r.showCodeMenu(view, giftCode, canCopyLink);
                break;
            }
            default: {
                ArrayList giftList = (ArrayList) a;
                BiConsumerCallback callback = (BiConsumerCallback) b;
                Runnable cancel = (Runnable) c;
                var r = owner;
                // Any earlier pendingTask is stopped and cleared before the new request is sent.
                if (r.pendingTask != null) {
                    r.pendingTask.stop();
                    r.pendingTask = null;
                }
                TL_stars.craftStarGift craftStarGift = new TL_stars.craftStarGift();
                // Each gift adds its slug as a TL_inputSavedStarGiftSlug, in list order; an empty
                // list sends a request with no gifts.
                for (TL_stars.StarGift gift : (ArrayList<TL_stars.StarGift>) giftList) {
                    TL_stars.TL_inputSavedStarGiftSlug inputSavedStarGiftSlug = new TL_stars.TL_inputSavedStarGiftSlug();
                    inputSavedStarGiftSlug.slug = gift.slug;
                    craftStarGift.stargift.add(inputSavedStarGiftSlug);
                }
                // The response goes to a RequestHelper of kind 14 that holds the owner, the
                // callback, the gift list and the cancel runnable.
                ConnectionsManager.getInstance(r.currentAccount).sendRequestTyped(craftStarGift, new EmptyRequestOptions((byte) 0), new RequestHelper(r, callback, giftList, cancel, (byte) 14));
                break;
            }
        }
    }
}
