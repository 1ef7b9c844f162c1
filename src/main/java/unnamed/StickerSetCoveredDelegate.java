/*
 * List item factory for sticker-set rows. createItem fills a pooled ItemHolder3 from a covered
 * set. createView builds a StickerPackCell 64dp wide and as tall as its parent. bindDetails shows
 * either a full set, or a covered set's short name with the cover document from the item's
 * StickerSetEntry, and then applies the selection state without animation. The class registers
 * itself once, at class load.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

public final class StickerSetCoveredDelegate extends ViewFactory {
  public static final int VIEW_TYPE;

  static {
    VIEW_TYPE = 0;
    register(new StickerSetCoveredDelegate());
  }

  public static ItemHolder3 createItem(TLRPC.StickerSetCovered stickerSetCovered, StickerSetEntry entry, boolean selected) {
    ItemHolder3 item = ItemHolder3.obtain(StickerSetCoveredDelegate.class);
    long j = stickerSetCovered.set.id;
    // Folds the 64-bit set id plus one into an int. Id 0 gives 1, and id -1 gives 0.
    item.stableId = (int) ((j + 1) ^ ((j + 1) >>> 32));
    item.id = j;
    item.object = stickerSetCovered;
    item.extra = entry;
    item.selected = selected;
    return item;
  }

  @Override
  public final boolean canReplace(ItemHolder3 itemHolder3, ItemHolder3 itemHolder32) {
    // Two rows are the same item when their set ids match. canCombine also requires the same
    // selection, so rows that differ only in selection cannot be combined.
    return itemHolder3.id == itemHolder32.id;
  }

  @Override
  public final void bindDetails(View view, ItemHolder3 itemHolder3, boolean z, BaseSearchFragment baseSearchFragment, ChatRecyclerView recyclerView) {
    StickerPackCell view2 = (StickerPackCell) view;
    Object obj = itemHolder3.object;
    if (obj instanceof TLRPC.TL_messages_stickerSet) {
      view2.setPack((TLRPC.TL_messages_stickerSet) obj);
    } else if (obj instanceof TLRPC.StickerSetCovered) {
      TLRPC.StickerSetCovered stickerSetCovered = (TLRPC.StickerSetCovered) obj;
      TLRPC.Document document = ((StickerSetEntry) itemHolder3.extra).coverDocument;
      view2.nameView.setText(stickerSetCovered.set.short_name);
      view2.imageView.setSticker(document, null, null, null, false, false);
    }
    view2.setChecked(itemHolder3.selected, false);
  }

  @Override
  public final boolean canCombine(ItemHolder3 itemHolder3, ItemHolder3 itemHolder32) {
    return itemHolder3.id == itemHolder32.id && itemHolder3.selected == itemHolder32.selected;
  }

  @Override
  public final View createView(Context context, RecyclerListView recyclerListView, int i, RenderHost renderHost) {
    StickerPackCell cell = new StickerPackCell(context, renderHost);
    cell.setLayoutParams(new RecyclerView.LayoutParams(AndroidUtilities.dp(64.0f), -1));
    return cell;
  }
}
