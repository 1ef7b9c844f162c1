/*
 * Overlay view that, when a brush item is picked, moves the controller's brush picker to the
 * matching entry and applies the brush.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public final class ItemSelectHandler extends BitmapOverlayView {
   public final BaseChatActivity controller;
   public final Bitmap placeholderBitmap;

   public ItemSelectHandler(BaseChatActivity controller, Context context, OverlayConfig overlayConfig, Bitmap bitmap, Bitmap placeholderBitmap) {
      super(context, overlayConfig, bitmap, null, null);
      this.controller = controller;
      this.placeholderBitmap = placeholderBitmap;
   }

   @Override
   public final void onItemSelected(BrushItem item) {
      // Adding one to indexOf leaves room for the placeholder entry, and an item not in the list
      // gives 0. Example: index 2 gives 3, or 2 when there is no placeholder.
      int selectedIndex = BrushItem.items.indexOf(item) + 1;
      // Without a placeholder there is no extra leading entry to skip.
      if (selectedIndex > 0 && this.placeholderBitmap == null) {
         --selectedIndex;
      }

      ChatActivity3 activity = this.controller;
      activity.brushPicker.select(selectedIndex);
      activity.setBrush(item);
   }
}
