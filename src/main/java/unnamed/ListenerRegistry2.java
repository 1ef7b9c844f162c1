/*
 * Holds event listeners keyed by event class, each with the executor it should be called on.
 * Additions are serialized on the registry's monitor, and the inner per-type map is a
 * ConcurrentHashMap.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry2 implements ListenerSource, ListenerSink {
   public final HashMap listenersByType = new HashMap();
   public ArrayDeque pendingQueue = new ArrayDeque();
   public final Executor executor;

   public ListenerRegistry2(Executor executor) {
      this.executor=executor;
   }

   /**
    * Registers the listener under EventType. Adding the same listener again replaces its executor,
    * and a null executor throws NullPointerException before anything is stored.
    */
   public final void addListener(Executor executor, EventCallback listener) {
      synchronized(this) {
         executor.getClass();
         // The per-type map is created lazily, the first time a listener is added for EventType.
         if (!this.listenersByType.containsKey(EventType.class)) {
            this.listenersByType.put(EventType.class, new ConcurrentHashMap());
         }

         ConcurrentHashMap map = (ConcurrentHashMap)this.listenersByType.get(EventType.class);
         map.put(listener, executor);
      }
   }

}
