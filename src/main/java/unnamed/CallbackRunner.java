/*
 * Runnable that asks a NotificationsExceptionFragment's RecyclerView adapter to redraw one row,
 * where the row is chosen by the action code.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class CallbackRunner implements Runnable {
   // Selects which row of the owner gets refreshed.
   public final byte action;
   public final NotificationsExceptionFragment owner;

   public CallbackRunner(NotificationsExceptionFragment owner, byte action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void run() {
      byte action = this.action;
      NotificationsExceptionFragment owner = this.owner;
      // Action 0 refreshes primaryRow, 1 secondaryRow, 2 tertiaryRow, and any other value
      // extraRow. The row index is read when run() executes, not when the runner is built.
      switch (action) {
         case 0:
            RecyclerView.Adapter adapter = owner.adapter;
            // With no adapter there is no list to update, so the call is skipped.
            if (adapter != null) {
               adapter.notifyItemChanged(owner.primaryRow);
            }
            break;
         case 1:
            RecyclerView.Adapter adapter1 = owner.adapter;
            if (adapter1 != null) {
               adapter1.notifyItemChanged(owner.secondaryRow);
            }
            break;
         case 2:
            RecyclerView.Adapter adapter2 = owner.adapter;
            if (adapter2 != null) {
               adapter2.notifyItemChanged(owner.tertiaryRow);
            }
            break;
         default:
            RecyclerView.Adapter adapter3 = owner.adapter;
            if (adapter3 != null) {
               adapter3.notifyItemChanged(owner.extraRow);
            }
      }
   }
}
