/*
 * Click handler for a star gift auction. Actions 2 and 3 share or copy the auction link, action 4
 * shows the gift info, and any other action does nothing.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.tl.TL_stars;

public final class StarGiftClickHandler extends Callback8 
{
	public final TL_stars.StarGift gift;
	public final Context context;
	public final RenderHost callback;

	public StarGiftClickHandler(RenderHost cb, Context ctx, TL_stars.StarGift sG) 
	{
		this.gift = sG;
		this.context = ctx;
		this.callback = cb;
	}

	@Override
	public final void onAction(int action) 
	{
		Context context = this.context;
		TL_stars.StarGift sG = this.gift;

		if (action != 3 && action != 2) {
			if (action == 4) 
			{
				GiftAuctionSheet.showGiftInfo(this.callback, context, sG);
			}

			return;
		} else {
			// Built for the selected account, e.g. slug "abc" gives linkPrefix + "/auction/abc".
			String url =
				MessagesController.getInstance(UserConfig.selectedAccount)

					.linkPrefix + "/auction/" + sG.auction_slug;

			// Action 3 copies the link; action 2 opens the share alert with it.
			if (action == 3) 
			{
				AndroidUtilities.addToClipboard(url);
			} 
			else {
				ShareAlert.createShareAlert(context, (String) null, url, false, url).show();
			}

			return;
		}
	}
}
