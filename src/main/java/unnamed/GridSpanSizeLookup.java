/*
 * Decides how many grid columns the item at a position spans. It first checks which of the owner's
 * two sticker adapters the recycler view is showing, then applies that adapter's own rule.
 */
package unnamed;

import android.util.SparseArray;

import org.telegram.tgnet.TLRPC;

public final class GridSpanSizeLookup extends TriggerBase {
    public final StickerSetState owner;

    public GridSpanSizeLookup(StickerSetState owner) {
        super((byte) 2);
        this.owner = owner;
    }

    @Override
    public final int getSpanSize(int index) {
        if (this.owner.recyclerView.getAdapter() == this.owner.stickerSetAdapter) {
            StickerSetAdapter stickerSetAdapter = this.owner.stickerSetAdapter;
            // In the first adapter, an Integer entry in positions, or any index at or past count,
            // spans spanCount columns; every other item takes one.
            if (stickerSetAdapter.positions.get(index) instanceof Integer || index >= stickerSetAdapter.count) {
                return stickerSetAdapter.spanCount;
            }
        } else {
            StickerSetAdapter2 stickerSetAdapter = this.owner.stickerSetAdapter2;
            SparseArray<Object> sparseArray = stickerSetAdapter.itemsByPosition;
            // In the second adapter, the index equal to stickerCount, or any non-null entry that
            // is not a Document, spans the provider's width. Documents and empty slots fall
            // through to 1.
            if (index == stickerSetAdapter.stickerCount || sparseArray.get(index) != null && !(sparseArray.get(index) instanceof TLRPC.Document)) {
                return stickerSetAdapter.spanProvider.getSpan();
            }
        }
        return 1;
    }
}
