package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_stories;

/**
 * Acceptor whose kind byte decides how each accepted object is used. Kind 0 stores it as the
 * owner's slot selector, and any other kind treats it as a boosts status.
 */
public final class StatusCallbackDispatcher implements Acceptor {
    public final byte kind;
    public final BoostPresenter owner;

    public StatusCallbackDispatcher(BoostPresenter boostPresenter, byte b) {
        this.kind = b;
        this.owner = boostPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.owner.slotSelector = (BoostSlotSelector) obj;
                return;
            default:
                // The status is handled inside a runnable posted to the UI thread, so it runs
                // there no matter which thread calls accept.
                AndroidUtilities.runOnUIThread(new BoostRunnable(this.owner, (TL_stories.TL_premium_boostsStatus) obj, (byte) 22));
                return;
        }
    }
}
