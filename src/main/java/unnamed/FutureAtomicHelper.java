/*
 * Compare-and-set operations on a future's waiter, value and listener fields, built on locks. Each
 * operation synchronizes on the FutureState, so swaps on one state object never interleave. Node
 * links and threads are written directly, without locking.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class FutureAtomicHelper {
   /**
    * executor.getClass() throws NullPointerException on null before anything else. The direct
    * executor is returned as is; any other executor is wrapped together with the listener.
    */
   public static Executor wrapExecutor(Executor executor, FutureListener listener) {
      executor.getClass();
      if (executor == DirectExecutor.INSTANCE) {
         return executor;
      }

      return new ConnectionConfig2(executor, listener, (byte) 4);
   }

   /**
    * Plain field writes with no synchronization.
    */
   public void setNext(ListenerNode node, ListenerNode next) {
      node.next = next;
   }

   public void setThread(ListenerNode node, Thread thread) {
      node.thread = thread;
   }

   /**
    * Compares by reference. The swap succeeds only if the field still holds the exact expected
    * object, and it returns false otherwise without writing.
    */
   public boolean casWaiter(FutureState state, WaiterNode expect, WaiterNode update) {
      synchronized (state) {
         if (state.waiters != expect) {
            return false;
         }
         state.waiters = update;
      }
      return true;
   }

   public boolean casValue(FutureState state, Object expect, Object update) {
      synchronized (state) {
         if (state.value != expect) {
            return false;
         }
         state.value = update;
      }
      return true;
   }

   public boolean casListener(FutureState state, ListenerNode expect, ListenerNode update) {
      synchronized (state) {
         if (state.listeners != expect) {
            return false;
         }
         state.listeners = update;
      }
      return true;
   }
}
