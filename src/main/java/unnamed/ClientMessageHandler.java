/*
 * Handler that sends messages to one of two targets, chosen by mode. Mode 0 treats the target as a
 * Ticker and any other mode as a ConnectionManager. In both cases what values 1 and 2 pick the
 * action, and any other id is only logged. Shared state is touched under the target's
 * ReentrantLock, which is released in finally so a throwing action cannot leave it held.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.locks.ReentrantLock;

public final class ClientMessageHandler extends TypedHandler {

   /**
    * Cast in handleMessage according to mode, so it must match the mode given at construction.
    */
   public final Object target;
   public final byte mode;

   public ClientMessageHandler(Object target, Looper looper, byte mode) {
      super(looper, (byte)1);
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void handleMessage(Message message) {
      switch(this.mode){
         case 0: {
            Ticker client = (Ticker)this.target;
            int what = message.what;
            if(what != 1) {
               if(what != 2) {
                  // Capacity is the id's digit count plus 20, the length of the prefix text.
                  StringBuilder builder = new StringBuilder(String.valueOf(what).length() + 20);
                  String text = builder.append("Unknown message id: ").append(what).toString();
                  Log.w("GoogleApiClientImpl", text);
               } else {
                  // Resumes without taking the lock.
                  client.resume();
               }
            } else {
               ReentrantLock lock = client.lock;
               lock.lock();

               try {
                  // The check and the reconnect run under one lock hold, so the state cannot
                  // change between them.
                  if(client.shouldReconnect()) {
                     client.reconnect();
                  }
               } finally {
                  lock.unlock();
               }
            }
            return;
         }
         default: {
            int what = message.what;
            if(what != 1) {
               if(what != 2) {
                  StringBuilder builder = new StringBuilder(String.valueOf(what).length() + 20);
                  String text = builder.append("Unknown message id: ").append(what).toString();
                  Log.w("GACStateManager", text);
                  return;
               }

               // Rethrows the RuntimeException carried in obj on this handler's thread.
               throw (RuntimeException)message.obj;
            } else {
               ActionBase action = (ActionBase) message.obj;
               ConnectionManager manager = (ConnectionManager) this.target;
               manager.lock.lock();

               try {
                  // The action runs only if the manager is still in the state it expects;
                  // otherwise it is dropped silently.
                  if(manager.state == action.expectedState) {
                     action.execute();
                  }
               } finally {
                  manager.lock.unlock();
               }
            }
         }
      }
   }
}
