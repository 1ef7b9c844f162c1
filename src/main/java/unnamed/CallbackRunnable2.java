/*
 * Runnable that hands a single result to an Acceptor. Several runnables can share one boolean
 * array, and done[0] lets only the first of them that runs report. The kind byte picks the result:
 * 0 passes FALSE, 1 passes TRUE and then posts a delayed runnable to the UI thread after 220 ms,
 * and any other value passes the string "cancelled".
 */
package unnamed;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;

public final class CallbackRunnable2 implements Runnable {
   public final byte kind;
   public final boolean[] done;
   public final Acceptor callback;
   public CallbackRunnable2(byte kind, Acceptor callback, boolean[] done) {
      this.kind = kind;
      this.done = done;
      this.callback = callback;
   }

   /**
    * The account instance is not stored, and kind is fixed at 2, so this runnable always takes the
    * "cancelled" branch.
    */
   public CallbackRunnable2(AccountInstance instance, boolean[] done, Acceptor callback) {
      this.kind = 2;
      this.done = done;
      this.callback = callback;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      Acceptor callback = this.callback;
      boolean[] done = this.done;
      switch(kind) {
         case 0:
            if (!done[0] && callback != null) {
               done[0] = true;
               callback.accept(Boolean.FALSE);
            }
            break;
         case 1:
            if (!done[0] && callback != null) {
               done[0] = true;
               callback.accept(Boolean.TRUE);
            }

            AndroidUtilities.runOnUIThread(new DelayedRunnable((byte) 13), 220L);
            break;
         default:
            // In this branch done[0] is set after the callback returns, so a callback that throws
            // leaves the flag false.
            if (!done[0] && callback != null) {
               callback.accept("cancelled");
               done[0] = true;
            }
      }

   }
}
