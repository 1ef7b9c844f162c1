/*
 * Runs tasks one after another on a delegate executor: tasks go into a queue, and one shared
 * worker is submitted only when none is already scheduled, with the queue lock guarding runState,
 * runSequence and the queue itself.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
  public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());

  public final Executor delegate;

  public final ArrayDeque queue = new ArrayDeque();

  // Worker state, guarded by queue: 1 and 2 mean the worker still has to be submitted.
  public int runState = 1;

  public long runSequence = 0;

  public SequentialExecutor(Executor executor) {
    Preconditions2.checkNotNull(executor);
    this.delegate = executor;
  }

  @Override
  public void execute(Runnable task) {
    Preconditions2.checkNotNull(task);
    DispatchTask submittedTask;
    long oldRunCount;
    synchronized (queue) {
      // In states 3 and 4 the task is only queued, without wrapping, and no worker is submitted.
      if (runState == 4
          || runState == 3) {
        queue.add(task);
        return;
      }
      oldRunCount = runSequence;
      submittedTask =
          new DispatchTask(task, (byte) 1);
      queue.add(submittedTask);
      runState = 2;
    }

    try {
      delegate.execute(worker);
    } catch (RuntimeException | Error t) {
      synchronized (queue) {
        // A rejected submit is swallowed only when the task could no longer be removed from the
        // queue; any other failure is rethrown.
        boolean removed =
            (runState == 1 || runState == 2)
                && queue.removeLastOccurrence(submittedTask);
        if (!(t instanceof RejectedExecutionException) || removed) {
          throw t;
        }
      }
      return;
    }

    // The unlocked read is a quick check, repeated under the lock, and the state moves to 3 only
    // if runSequence still equals its value from before the submit.
    if (runState == 2) {
      synchronized (queue) {
        if (runSequence == oldRunCount
            && runState == 2) {
          runState = 3;
        }
      }
    }
  }

  public final DispatchTask2 worker = new DispatchTask2(this);

  @Override
  public String toString() {
    return "SequentialExecutor@" + System.identityHashCode(this) + "{" + delegate + "}";
  }
}
