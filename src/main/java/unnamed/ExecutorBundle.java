/*
 * Holder that groups an Executor with a ViewTracker, a TaskScheduler and a ClickUrlResolver in
 * final fields.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorBundle {
   public final Executor executor;
   public final ViewTracker dispatcher;
  public final TaskScheduler scheduler;
  public final ClickUrlResolver listener;

  /**
   * The parameter order puts scheduler second and dispatcher third, unlike the field order.
   */
  public ExecutorBundle(Executor executor, TaskScheduler scheduler, ViewTracker dispatcher, ClickUrlResolver listener) {
     this.executor = executor;
      this.dispatcher = dispatcher;
     this.scheduler = scheduler;
      this.listener = listener;
   }
}
