/*
 * Forwards a click to the owner with the stored item id. Kind 0 calls handlePrimaryClick and every
 * other kind calls handleSecondaryClick.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
   public final long itemId;
   public final byte kind;
   public final ChatFragment3 owner;

   public ItemClickListener(ChatFragment3 owner, long itemId, byte kind) {
      super();
      this.kind = kind;
      this.owner = owner;
      this.itemId = itemId;
   }

   @Override
   public final void onClick(View view) {
      byte kind = this.kind;
      long itemId = this.itemId;
      ChatFragment3 owner = this.owner;
      switch (kind) {
         case 0:
            owner.handlePrimaryClick(itemId);
            break;
         // Any kind other than 0, including ones not yet used, goes to the secondary handler.
         default:
            owner.handleSecondaryClick(itemId);
      }
   }
}
