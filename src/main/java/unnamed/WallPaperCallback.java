/*
 * Receives a chosen wallpaper, closes the owning sheet and then passes the wallpaper to the
 * listener; both kinds run the same two steps in that order.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class WallPaperCallback implements WallPaperSink {
   public final byte kind;
   public final ActionSheet owner;
   public final WallPaperListener listener;

   public WallPaperCallback(ActionSheet owner, WallPaperListener listener, byte kind) {
      this.kind = kind;
      this.owner = owner;
      this.listener = listener;
   }

   @Override
   public final void onWallPaperSelected(TLRPC.WallPaper paper) {
      byte kind = this.kind;
      WallPaperListener listener = this.listener;
      ActionSheet owner = this.owner;
      switch(kind) {
      case 0:
         owner.close();
         listener.onWallPaper(paper);
         break;
      default:
         owner.close();
         listener.onWallPaper(paper);
      }

   }
}
