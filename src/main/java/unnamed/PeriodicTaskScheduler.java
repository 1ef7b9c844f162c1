/*
 * Schedules a one-off background job ten minutes after the first scheduleTask call in the process.
 * A static flag guarded by the class lock makes later calls, from any instance, do nothing.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public final class PeriodicTaskScheduler implements TaskScheduler {
   public final Provider executorProvider;
   /**
    * Static, so it is shared by every instance and stays set for the life of the class loader.
    */
   public static boolean started = false;

   public PeriodicTaskScheduler(Provider executorProvider) {
      this.executorProvider=executorProvider;
   }

   @Override
   public final void scheduleTask() {
      synchronized(PeriodicTaskScheduler.class) {
         if (!started) {
            BackgroundTask4 task = new BackgroundTask4(this, (byte) 26);
            TimeUnit unit = TimeUnit.MINUTES;

            // The scheduler is fetched from the provider on each first-time call and cast to
            // ScheduledExecutorWrapper. Any other provided type throws ClassCastException.
            ScheduledExecutorWrapper se = (ScheduledExecutorWrapper)this.executorProvider.get();
            SchedulingTask st = new SchedulingTask(this, task, se);

            se.getClass();
            // The runnable is adapted to a Callable returning null, wrapped, and scheduled on the
            // wrapper's delegate after 10 minutes. The pair of wrapper and future is then exposed
            // as one DelegatingScheduledFuture.
            CallableWrapper cw = new CallableWrapper(Executors.callable(st, null));
            ScheduledFuture<?> sf = se.delegate.schedule(cw, 10L, unit);
            DelegatingScheduledFuture f = new DelegatingScheduledFuture(cw, sf);
            CompletionListener cl = new CompletionListener(f, (byte) 19);
            DirectExecutor lei = DirectExecutor.INSTANCE;

            f.addListener(cl, lei);
            // The flag is set only after scheduling succeeds, so an exception above leaves a later
            // call free to try again.
            started = true;
         }

      }
   }
}
