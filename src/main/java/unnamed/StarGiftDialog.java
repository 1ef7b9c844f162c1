/*
 * Gift sheet for a unique star gift, tied to a host whose parent tracks the sheet that is
 * currently open.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.tgnet.tl.TL_stars;

public final class StarGiftDialog extends GiftBottomSheet {
    public final GiftDialogHost owner;
    public final View anchorView;
    public final TL_stars.TL_starGiftUnique gift;

    public StarGiftDialog(GiftDialogHost giftDialogHost, Context context, GiftSheetOptions options, View view, MediaCell mediaCell, RenderHost renderHost, View anchor, TL_stars.TL_starGiftUnique unique) {
        super(giftDialogHost.parent, context, options, view, mediaCell, renderHost);
        this.owner = giftDialogHost;
        this.anchorView = anchor;
        this.gift = unique;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Clearing activeSheet after the base dismiss tells the host's parent that no sheet is
        // open, so it no longer holds this one.
        this.owner.parent.activeSheet = null;
    }
}
