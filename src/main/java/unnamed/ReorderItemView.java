/*
 * A bitmap overlay view that, when an item is moved, tells its ReorderController the item's
 * position in BrushItem.items and then selects that item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import org.telegram.messenger.ImageLoader;

public final class ReorderItemView extends BitmapOverlayView {

    public final ReorderController owner;

    public ReorderItemView(ReorderController owner, Context context, OverlayConfig config, Bitmap bitmap, Bitmap overlayBitmap, ImageLoader imageLoader) {
        super(context, config, bitmap, overlayBitmap, imageLoader);
        this.owner = owner;
    }

    @Override
    public final void onItemMoved(BrushItem item) {
        // An item missing from the list gives position 0; any other item gives its list index.
        int index = BrushItem.items.indexOf(item) + 1;
        if (index > 0) {
            index -= 1;
        }

        ChatController controller = owner;
        // An item not in the list sets position 0, the same as the first item.
        controller.positionTracker.setPosition(index);
        controller.selectBrush(item);
    }
}
