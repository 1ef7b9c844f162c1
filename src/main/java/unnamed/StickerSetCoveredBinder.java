/*
 * View factory for sticker set entries that registers itself when the class loads. It creates
 * AnimatedViewHolder cells and binds each TLRPC.StickerSetCovered item with its selection state,
 * added state and add-button listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

public final class StickerSetCoveredBinder extends ViewFactory {
   public static final int VIEW_TYPE = 0;

   static {
      ViewFactory.register(new StickerSetCoveredBinder());
   }

   @Override
   public final void bindDetails(View view, ItemHolder3 item, boolean selected, BaseSearchFragment fragment, ChatRecyclerView listView) {
      AnimatedViewHolder cell = (AnimatedViewHolder)view;
      TLRPC.StickerSetCovered set = (TLRPC.StickerSetCovered)item.object;
      // item.added goes to bind and is then also set directly on the toggle.
      cell.bind(set, selected, item.added, false);
      boolean added = item.added;
      cell.toggle.setChecked(added, false);
      // The listener comes from the item, so each rebind hands over the current item's listener.
      cell.setAddOnClickListener(item.clickListener);
   }

   @Override
   public final View createView(Context context, RecyclerListView listView, int viewType, RenderHost renderHost) {
      return new AnimatedViewHolder(context, renderHost);
   }
}
