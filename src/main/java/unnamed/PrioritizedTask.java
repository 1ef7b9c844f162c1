/*
 * FutureTask that orders high-priority tasks first and, within one priority, by a sequence number
 * drawn from the executor's shared counter at construction. A failure is logged with the task's
 * description through the owner's logger before FutureTask stores it.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedTask extends FutureTask implements Comparable {

    public final TaskExecutor owner;
    public final long sequence;
    public final String description;
    public final boolean highPriority;

    public PrioritizedTask(TaskExecutor owner, Callable task, boolean highPriority) {
        super(task);
        this.sequence = TaskExecutor.sequenceCounter.getAndIncrement();
        this.owner = owner;
        // Callable tasks get a fixed description, used as the log message if the task fails.
        this.description = "Task exception on worker thread";
        this.highPriority = highPriority;
        // Reaching Long.MAX_VALUE is only logged as an error; the task is still built with that
        // number.
        if (this.sequence == Long.MAX_VALUE) {
            AppLogger logger = ((ServiceHolder2) owner.serviceHolder).appLogger;
            ServiceHolder2.requireLogger(logger);
            logger.errorLogger.logError("Tasks index overflow");
        }
    }

    public PrioritizedTask(TaskExecutor owner, Runnable task, boolean highPriority,
                    String description) {
        super(task, null);
        this.sequence = TaskExecutor.sequenceCounter.getAndIncrement();
        this.owner = owner;
        this.description = description;
        this.highPriority = highPriority;
        if (this.sequence == Long.MAX_VALUE) {
            AppLogger logger = ((ServiceHolder2) owner.serviceHolder).appLogger;
            ServiceHolder2.requireLogger(logger);
            logger.errorLogger.logError("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(Object o) {
        PrioritizedTask other = (PrioritizedTask) o;
        // Example: a high-priority task gives -1 against any normal one whatever the sequences;
        // two normal tasks numbered 7 and 9 give -1 for the first.
        if (this.highPriority != other.highPriority) {
            return this.highPriority ? -1 : 1;
        }
        if (this.sequence < other.sequence) return -1;
        if (this.sequence > other.sequence) return 1;
        // Equal sequence numbers are logged as a warning with the index before 0 is returned.
        AppLogger logger = ((ServiceHolder2) this.owner.serviceHolder).appLogger;
        ServiceHolder2.requireLogger(logger);
        logger.warningLogger.logWarning(this.sequence,
            "Two tasks share the same index. index");
        return 0;
    }

    @Override
    public final void setException(Throwable t) {
        // Logging comes before FutureTask stores the exception, so the failure is recorded even if
        // get() is never called.
        AppLogger logger = ((ServiceHolder2) this.owner.serviceHolder).appLogger;
        ServiceHolder2.requireLogger(logger);
        logger.errorLogger.logException(t, this.description);
        super.setException(t);
    }
}
