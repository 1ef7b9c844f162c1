/*
 * Merges stop and reset events from a CallbackGroup's callbacks into single calls on the group's
 * listener. A stop is forwarded once per round. Resets are counted, and one reset is forwarded
 * when every callback has reported. That reset also clears the counter, the notified flag and the
 * group's started flag.
 */
package unnamed;


public final class AggregateCallback extends NoOpListener3 {
   public final CallbackGroup parent;
   public boolean notified;
   public int completedCount;

   public AggregateCallback(CallbackGroup parent) {
      this.parent = parent;
      this.notified = false;
      this.completedCount = 0;
   }

   @Override
   public final void onStop() {
      if (!this.notified) {
         this.notified = true;
         Callback9 listener = (NoOpListener3) this.parent.listener;
         if (listener != null) {
            listener.onStop();
         }
      }

   }

   @Override
   public final void onReset() {
      int count = ++this.completedCount;
      CallbackGroup parent = this.parent;
      // With three callbacks, the first two onReset calls only count, and the third forwards the
      // reset.
      if (count == parent.callbacks.size()) {
         Callback9 listener = (NoOpListener3) parent.listener;
         if (listener != null) {
            listener.onReset();
         }

         this.completedCount = 0;
         this.notified = false;
         parent.started = false;
      }

   }
}
