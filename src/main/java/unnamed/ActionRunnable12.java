/*
 * Runs one of nine actions on an EventTarget, chosen by the type byte fixed at construction. Type
 * 0 tries to resolve a pending target unless its args are blocked. Types 1 to 7 send a request
 * through the target's connection with a callback wrapped by SessionController.wrapRequest. Type 8
 * and any other value cancel through that connection.
 */
package unnamed;

public final class ActionRunnable12 implements Runnable {
   public final byte type;
   public final EventTarget target;
   public final ActionArgs args;

   public ActionRunnable12(EventTarget target, ActionArgs args, byte type) {
      this.type = type;
      this.target = target;
      this.args = args;
   }

   public final void run() {
      byte type = this.type;
      ActionArgs args = this.args;
      EventTarget target = this.target;
      switch (type) {
         case 0:
            // A detached target is skipped entirely. A pending target returns early while its args
            // are blocked. The pending flag is cleared only when tryResolve succeeds, so a failed
            // attempt leaves it pending for the next run.
            if (!target.isDetached()) {
               if (target.pending) {
                  if (EventTarget.isBlocked(args)) {
                     return;
                  }

                  if (target.tryResolve(args)) {
                     target.pending = false;
                  }
               }

               // getClass throws NullPointerException when handler is null, and this runs whether
               // or not the target was pending.
               target.handler.getClass();
            }
            break;
         case 1:
            // The request cases differ only in the third argument and the callback object; every
            // send and cancel passes Integer.MIN_VALUE.
            target.connection.sendRequest(args, Integer.MIN_VALUE, 1, SessionController.wrapRequest(new MultiCallback((byte)27)));
            break;
         case 2:
            target.connection.sendRequest(args, Integer.MIN_VALUE, 9, SessionController.wrapRequest(new TypedDispatcher((byte)2)));
            break;
         case 3:
            target.connection.sendRequest(args, Integer.MIN_VALUE, 7, SessionController.wrapRequest(new MultiCallback((byte)29)));
            break;
         case 4:
            target.connection.sendRequest(args, Integer.MIN_VALUE, 12, SessionController.wrapRequest(new TypedDispatcher((byte)1)));
            break;
         case 5:
            target.connection.sendRequest(args, Integer.MIN_VALUE, 11, SessionController.wrapRequest(new MultiCallback((byte)28)));
            break;
         case 6:
            target.connection.sendRequest(args, Integer.MIN_VALUE, 3, SessionController.wrapRequest(new TypedDispatcher((byte)3)));
            break;
         case 7:
            target.connection.sendRequest(args, Integer.MIN_VALUE, 1, SessionController.wrapRequest(new MultiCallback((byte)27)));
            break;
         case 8:
            target.connection.cancel(args, Integer.MIN_VALUE);
            break;
         // Any type above 8 ends up here and cancels, exactly like type 8.
         default:
            target.connection.cancel(args, Integer.MIN_VALUE);
      }

   }
}
