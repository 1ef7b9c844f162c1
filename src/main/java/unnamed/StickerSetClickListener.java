/*
 * A click handler that opens its sticker set through the owner's parentView delegate, with the
 * mode byte choosing the last argument.
 */
package unnamed;

import android.view.View;

import org.telegram.tgnet.TLRPC;

public final class StickerSetClickListener implements View.OnClickListener {
   public final byte mode;
   public final StickerSetsView owner;
   public final TLRPC.TL_messages_stickerSet stickerSet;

   public StickerSetClickListener(StickerSetsView owner, TLRPC.TL_messages_stickerSet stickerSet, byte mode) {
      this.mode = mode;
      this.owner = owner;
      this.stickerSet = stickerSet;
   }

   @Override
   public final void onClick(View view) {
      byte mode = this.mode;
      TLRPC.TL_messages_stickerSet set = this.stickerSet;
      StickerSetsView owner = this.owner;
      // Mode 0 passes true; every other mode passes false, with the same set and a null second
      // argument.
      switch (mode) {
         case 0:
            owner.parentView.delegate.openStickerSet(set.set, null, true);
            break;
         default:
            owner.parentView.delegate.openStickerSet(set.set, null, false);
      }

   }
}
