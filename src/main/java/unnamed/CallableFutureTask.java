/*
 * A future that runs a Callable through an AsyncCallableFuture wrapper held in the volatile task
 * field. run executes the wrapper if it is still set, and afterDone interrupts it when
 * wasInterrupted reports true. Both clear the field afterward.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class CallableFutureTask extends AbstractFutureBase implements RunnableFuture {
   public volatile RunnableTask task;

   public CallableFutureTask(Callable callable) {
      this.task = new AsyncCallableFuture(this, callable);
   }

   @Override
   public final void afterDone() {
      if (this.wasInterrupted()) {
         RunnableTask task = this.task;
         if (task != null) {
            task.interruptTask();
         }
      }

      // Clearing the field drops the wrapper once the future is done and makes pendingToString
      // fall back to the parent's text.
      this.task = null;
   }

   @Override
   public final String pendingToString() {
      RunnableTask task = this.task;
      return task != null ? MathUtils.concat("task=[", task.toString(), "]") : super.pendingToString();
   }

   @Override
   public final void run() {
      RunnableTask task = this.task;
      if (task != null) {
         task.run();
      }

      this.task = null;
   }

   public CallableFutureTask() {
   }
}
