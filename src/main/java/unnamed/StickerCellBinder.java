/*
 * View factory for message cells that registers itself when the class loads. Every cell it creates
 * shares one StickerPool. It binds message items to those cells and decides when an old item can
 * be replaced by a new one in place.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.Components.RecyclerListView;

public final class StickerCellBinder extends ViewFactory {
   public static final int VIEW_TYPE = 0;
   public StickerPool sharedPool;

   static {
      // Registration runs once, when the class is initialized.
      ViewFactory.register(new StickerCellBinder());
   }

   @Override
   public final boolean canReplace(ItemHolder3 oldItem, ItemHolder3 newItem) {
      boolean same;
      // Items match only when kind, highlighted and itemId are all equal. Two items that differ
      // only in checked state still count as the same, and bindView updates the check for them.
      if (oldItem.kind == newItem.kind && oldItem.highlighted == newItem.highlighted && oldItem.itemId == newItem.itemId) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public final void bindDetails(View view, ItemHolder3 item, boolean selected, BaseSearchFragment fragment, ChatRecyclerView listView) {
      SlideMenuView cell = (SlideMenuView)view;
      MessageObject message = (MessageObject)item.object;
      // The item's object must be a MessageObject, or the cast fails.
      cell.bind(item.position, message, false);
      cell.setHighlighted(item.highlighted, false);
      cell.setChecked(item.checked, false);
   }

   @Override
   public final void bindView(RecyclerListView listView, View view, ItemHolder3 item) {
      boolean checked;
      // A null item is treated as unchecked instead of throwing.
      if (item != null && item.checked) {
         checked = true;
      } else {
         checked = false;
      }

      ((SlideMenuView) view).setChecked(checked, false);
   }

   @Override
   public final View createView(Context context, RecyclerListView listView, int viewType, RenderHost renderHost) {
      // The pool is made on the first createView from that call's context and renderHost. Later
      // calls reuse it even if a different context is passed.
      if (this.sharedPool == null) {
         this.sharedPool = new StickerPool(context, renderHost);
      }

      SlideMenuView view = new SlideMenuView(context, this.sharedPool, viewType);
      view.fromFactory = true;
      view.reusable = true;
      return view;
   }
}
