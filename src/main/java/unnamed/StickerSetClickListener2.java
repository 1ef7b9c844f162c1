/*
 * Toggles the install state of a covered sticker set when its button is clicked. Both actions do
 * the same thing and differ only in the parent cell type they cast to. A click on a set that is
 * already being installed or removed is ignored.
 */
package unnamed;

import android.view.View;

import org.telegram.tgnet.TLRPC;

public final class StickerSetClickListener2 implements View.OnClickListener {
    public final byte action;
    public final StickerSetAdapter host;

    public StickerSetClickListener2(StickerSetAdapter host, byte action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                // The clicked view must be a direct child of a FeaturedStickerSetCell, or the cast
                // throws ClassCastException.
                FeaturedStickerSetCell readinessResult = (FeaturedStickerSetCell) v.getParent();
                TLRPC.StickerSetCovered covered = readinessResult.getStickerSet();
                StickerSetState cache = host.host;
                // An indexOfKey result below 0 means the id is in neither pending map, so no
                // operation is already running for it.
                if (cache.installingSets.indexOfKey(covered.set.id) < 0 && cache.removingSets.indexOfKey(covered.set.id) < 0) {
                    if (readinessResult.installed) {
                        // Recording the set as removing first turns a repeat click during the
                        // removal into a no-op.
                        cache.removingSets.put(covered.set.id, covered);
                        cache.delegate.removeStickerSet(covered);
                        return;
                    } else {
                        // Installation is left to the adapter, which also receives the cell.
                        host.addCovered(covered, readinessResult);
                        return;
                    }
                }
                return;
            }
            default: {
                AnimatedViewHolder holder = (AnimatedViewHolder) v.getParent();
                TLRPC.StickerSetCovered covered = holder.getStickerSet();
                StickerSetState state = host.host;
                if (state.installingSets.indexOfKey(covered.set.id) < 0 && state.removingSets.indexOfKey(covered.set.id) < 0) {
                    if (holder.installed) {
                        state.removingSets.put(covered.set.id, covered);
                        state.delegate.removeStickerSet(covered);
                        return;
                    } else {
                        host.addCovered(covered, holder);
                        return;
                    }
                }
                return;
            }
        }
    }
}
