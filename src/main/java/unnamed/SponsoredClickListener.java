/*
 * Click listener for a sponsored message. Its action byte picks VideoAds.onSponsoredClick for 0
 * and VideoAds.onSponsoredAltClick for any other value, and either call receives the message and
 * the clicked view.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.video.VideoAds;
import org.telegram.tgnet.TLRPC;

public final class SponsoredClickListener implements View.OnClickListener {
    public final byte action;
    public final TLRPC.TL_sponsoredMessage message;

    public SponsoredClickListener(TLRPC.TL_sponsoredMessage message, byte action) {
        this.action = action;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        TLRPC.TL_sponsoredMessage message = this.message;
        switch (action) {
            case 0:
                VideoAds.onSponsoredClick(message, view);
                return;
            // Every non-zero action, negative values included, takes the alternate click.
            default:
                VideoAds.onSponsoredAltClick(message, view);
                return;
        }
    }
}
