/*
 * Action that animates the sticker row's animator when one is present. It then passes the covered
 * sticker set, keyed by its set id, to the owner's selection.
 */
package unnamed;

import android.view.View;

import androidx.collection.LongSparseArray;

import org.telegram.tgnet.TLRPC;

public final class StickerSetAddAction implements ActionCallback {

	public final StickerAddHost owner;
	public final TLRPC.StickerSetCovered stickerSet;
	public final View view;

	public StickerSetAddAction(StickerAddHost fragment, View targetView, TLRPC.StickerSetCovered stickerSetCovered) {
		super();
		owner = fragment;
		view = targetView;
		stickerSet = stickerSetCovered;
	}

	@Override
	public final void perform() {
		View rowView = view;
		// The view must be a StickerRow, or the cast throws ClassCastException.
		StickerAnimator animator1 = ((StickerRow) rowView).animator;
		if (animator1 != null) {
			animator1.animate(true, true);
		}
		LongSparseArray selectionCallback = owner.selection;
		TLRPC.StickerSetCovered covered = stickerSet;
		selectionCallback.addStickerSet(covered.set.id, covered);
	}
}
