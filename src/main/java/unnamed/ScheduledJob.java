/*
 * Holds the executor, clock, task and lifecycle timer of a repeating job, plus its run state.
 * lastRunMillis, running and future start at 0, false and null. Constructing the job starts its
 * lifecycle timer.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class ScheduledJob {
  public final ScheduledExecutorService executor;

  public final JobClock clock;

  public final ElapsedTimer lifecycle;

  public final ExecutorHolder task;

  public long lastRunMillis;

  public boolean running;

  public ScheduledFuture future;

  /**
   * Creates a ScheduledJob and starts its timer.
   */
  public ScheduledJob(JobClock clock,
                      ExecutorHolder task,
                      ScheduledExecutorService executor,
                      ElapsedTimer lifecycle) {
    this.clock = clock;
    this.task = task;
    this.executor = executor;
    this.lifecycle = lifecycle;
    // The timer is started only after every final field is assigned, so it is already running when
    // the constructor returns.
    lifecycle.start();
  }
}
