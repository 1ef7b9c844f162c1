/*
 * Handler whose type byte picks the dispatch path: type 6 sends each message through the
 * overridable onDispatchMessage, every other type uses Handler's own dispatchMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TypedHandler extends Handler {
   public final byte type;

   /**
    * Uses the calling thread's Looper, as the no-argument Handler constructor does.
    */
   public TypedHandler() {
      this.type = 0;
   }

   public TypedHandler(Looper looper, byte type) {
      super(looper);
      this.type = type;
      Looper.getMainLooper();
   }

   public TypedHandler(Looper looper, byte type, boolean async) {
      super(looper);
      this.type = type;
   }

   /**
    * Passing only a Callback fixes the type at 1.
    */
   public TypedHandler(Looper looper, Callback callback) {
      super(looper, callback);
      this.type = 1;
      Looper.getMainLooper();
   }

   public TypedHandler(Looper looper, Callback callback, byte type) {
      super(looper, callback);
      this.type = type;
   }

   public void onDispatchMessage(Message message) {
      super.dispatchMessage(message);
   }

   /**
    * Final, so subclasses change dispatch by overriding onDispatchMessage, which only takes effect
    * with type 6.
    */
   @Override
   public final void dispatchMessage(Message message) {
      switch(this.type) {
         case 6:
            this.onDispatchMessage(message);
            return;
         default:
            super.dispatchMessage(message);
      }
   }
}
