/*
 * Click listener for a gift auction bid sheet whose behaviour is fixed by the mode byte. Mode 0
 * dismisses the sheet; mode 1 submits the picker's value as a bid after checking it against the
 * current minimum; any other value animates the picker back to that minimum.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.BulletinFactory;

public final class DialogClickHandler2 implements View.OnClickListener {
    public final byte mode;
    public final GiftAuctionBidSheet sheet;

    public DialogClickHandler2(GiftAuctionBidSheet bidSheet, byte b) {
        this.mode = b;
        this.sheet = bidSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.sheet.dismiss();
                return;
            case 1:
                GiftAuctionBidSheet bidSheet = this.sheet;
                int value = bidSheet.bidPicker.getValue();
                // minimumBid is cast to int here, and that same int is used both for the check and
                // as the plural count in the notice.
                int f = (int) bidSheet.minimumBid.get();
                // A bid below the current minimum is rejected with a notice
                if (value < f) {
                    AndroidUtilities.shakeView(bidSheet.bidView);
                    UserContext userContext = bidSheet.userContext;
                    RenderHost renderHost = bidSheet.renderHost;
                    BulletinFactory alertBuilder = new BulletinFactory(userContext, renderHost);
                    AlertPresenter.show(LocaleController.formatPlural(f, "Gift2AuctionMinimumBidIncreased"), alertBuilder, 2131820676, 36);
                    return;
                }
                // Reached only when the picked value is at least the minimum, for example 50
                // against a minimum of 40.
                bidSheet.placeBid(value);
                return;
            default:
                GiftAuctionBidSheet target = this.sheet;
                target.bidPicker.setValueAnimated((int) target.minimumBid.get());
                return;
        }
    }
}
