/*
 * Acceptor callback whose handling of an offer response depends on kind, which also fixes the host
 * type. For kind 0 the host is a GiftOfferView: unless it was dismissed, the response is a random
 * id used to build an on-chain star gift offer request with the stored amount and duration, which
 * is sent for the view's account. Any other kind treats the host as an ActionBarSheet and passes
 * it the duration, the amount and the response as a list.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.BulletinFactory;

public final class StarGiftOfferHandler implements Acceptor {

    public final byte kind;
    public final  KeyEvent.Callback hostCallback;
    public final long amount;
    public final int duration;

    public StarGiftOfferHandler(KeyEvent.Callback hostCallback,final long amount,final int duration, byte kind) {
        this.kind = kind;
        this.hostCallback = hostCallback;
        this.amount = amount;
        this.duration = duration;
    }

    @Override
    public final void onOfferResponse(Object  raw) {
        int dur = duration;
        // A host of the wrong type for its kind fails with ClassCastException.
        switch (kind) {
            default:
                ((ActionBarSheet)hostCallback).onResult(dur, amount, (ArrayList) raw);
                return;
            case 0: {
                final GiftOfferView f = (GiftOfferView)hostCallback;
                Long rnd = (Long) raw;
                // A dismissed view sends nothing.
                if (!f.dismissed) {
                    Context ctx = f.getContext();
                    final int acct = f.currentAccount;

                    final TL_stars.TL_starGiftUnique gift = f.gift;
                    final long oid = f.ownerId;
                    final long amt = this.amount;
                    final int dur2 = this.duration;
                    final long rnd2 = rnd;
                    final RenderHost host = f.renderHost;
                    LoadingButton button = f.sendButton;
                    // Fails early with NullPointerException when the view has no send button.
                    Objects.requireNonNull(button);
                    final BooleanCallback3 setT = new BooleanCallback3(button, (byte)6);

                    BulletinFactory dlg = new BulletinFactory(f.container, f.renderHost);
                    DelayedActionRunnable4 decline = new DelayedActionRunnable4(f, (byte)1);
                    DelayedActionRunnable4 accept = new DelayedActionRunnable4(f, (byte)2);
                    HashMap giftSendCache = GiftOffers.cache;

                    final TL_stars.sendStarGiftOnchainOffer req = new TL_stars.sendStarGiftOnchainOffer();
                    req.slug =gift.slug;
                    req.amount =amt;
                    req.duration =dur2;
                    req.random_id =rnd2;

                    StarGiftUtils.formatGiftTitle(gift);
                    // The button callback is given true before the request goes out, and it is
                    // also passed to OfferSentCallback along with the view's context, render host,
                    // owner id and the decline and accept actions.
                    setT.accept(Boolean.TRUE);
                    ConnectionsManager.getInstance(acct).sendRequestTyped(req, new EmptyRequestOptions((byte) 0), new OfferSentCallback(setT, acct, gift, ctx, host, dlg, oid, amt, decline, accept));
                }
                return;
            }
        }
    }
}
