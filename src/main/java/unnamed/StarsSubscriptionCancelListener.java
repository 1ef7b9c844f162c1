/*
 * A click handler that cancels a Stars subscription. It marks the button as loading, sends
 * TL_changeStarsSubscription with canceled set and the subscription id through this account's
 * ConnectionsManager, and hands the reply to CancelSubscriptionCallback. The callback gets the
 * same account, button, peer, subscription, flags and sheet array that this listener was built
 * with.
 */
package unnamed;

import android.view.View;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BottomSheet;

public final class StarsSubscriptionCancelListener implements View.OnClickListener {
    public final int accountId;
    public final ActionButton button;
    public final BottomSheet[] actions;
    public final boolean enabled;
    public final TLObject peer;
    public final TL_stars.StarsSubscription subscription;
    public final boolean visible;

    public StarsSubscriptionCancelListener(int accountId, ActionButton button, TLObject peer, TL_stars.StarsSubscription subscription, boolean enabled, boolean visible, BottomSheet[] actions) {
        this.button = button;
        this.subscription = subscription;
        this.accountId = accountId;
        this.actions = actions;
        this.enabled = enabled;
        this.visible = visible;
        this.peer = peer;
    }

    @Override
    public final void onClick(View view) {
        ActionButton actionButton = this.button;
        // Taps are ignored while the button is loading. Loading is set before the request is sent,
        // so repeated taps produce one request. This listener never clears loading itself.
        if (actionButton.loading) {
            return;
        }
        actionButton.setLoading(true);
        TL_stars.TL_changeStarsSubscription tL_changeStarsSubscription = new TL_stars.TL_changeStarsSubscription();
        tL_changeStarsSubscription.canceled = Boolean.TRUE;
        // The request always targets TL_inputPeerSelf. The peer field is not sent and is only
        // passed on to the callback.
        tL_changeStarsSubscription.peer = new TLRPC.TL_inputPeerSelf();
        TL_stars.StarsSubscription starsSubscription = this.subscription;
        tL_changeStarsSubscription.subscription_id = starsSubscription.id;
        int account = this.accountId;
        // accountId chooses the ConnectionsManager instance, and the same account is given to the
        // callback.
        ConnectionsManager.getInstance(account).sendRequest(tL_changeStarsSubscription, new CancelSubscriptionCallback(account, actionButton, this.peer, starsSubscription, this.enabled, this.visible, this.actions));
    }
}
