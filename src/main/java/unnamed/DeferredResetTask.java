/*
 * Clears one of two busy flags on a BusyStateHolder, chosen by action. Actions 0 and 2 also call
 * refresh(true), but only when the other flag is clear and the holder is enabled. Action 1 and any
 * other value clear a flag without refreshing.
 */
package unnamed;

public final class DeferredResetTask implements Runnable {
   public final byte action;
   public final BusyStateHolder owner;

   public DeferredResetTask(BusyStateHolder owner, byte action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void run() {
      byte action = this.action;
      BusyStateHolder owner = this.owner;
      switch(action) {
      case 0:
         owner.firstBusy = false;
         if (!owner.secondBusy && owner.enabled) {
            owner.refresh(true);
         }
         break;
      case 1:
         owner.firstBusy = false;
         break;
      case 2:
         owner.secondBusy = false;
         if (!owner.firstBusy && owner.enabled) {
            owner.refresh(true);
         }
         break;
      default:
         owner.secondBusy = false;
      }

   }
}
