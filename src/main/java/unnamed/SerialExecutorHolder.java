/*
 * Wraps an Executor in a Transition2 and queues an ActivityLifecycleHandler for this holder in
 * tracker.pendingThird, adding it under tracker.lock.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class SerialExecutorHolder {
   public final Transition2 serialExecutor;

   public SerialExecutorHolder(ActivityTracker tracker, Executor executor) {
      this.serialExecutor = new Transition2(executor);
      ActivityLifecycleHandler handler = new ActivityLifecycleHandler(this, (byte)0);
      synchronized(tracker.lock) {
         tracker.pendingThird.add(handler);
      }
   }
}
