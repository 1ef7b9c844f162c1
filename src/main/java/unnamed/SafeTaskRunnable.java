/*
 * Base Runnable that calls the subclass's execute() and catches any Exception it throws. The
 * exception goes to the optional TaskCompletionSource, so it fails the task instead of reaching
 * the thread. Without a source, it is dropped.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class SafeTaskRunnable implements Runnable {
    public final TaskCompletionSource taskCompletionSource;

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception exc) {
            TaskCompletionSource taskCompletionSource = this.taskCompletionSource;
            if (taskCompletionSource != null) {
                // trySetException does not throw when the task is already complete; it just
                // returns false.
                taskCompletionSource.trySetException(exc);
            }
        }
    }

    public SafeTaskRunnable() {
        this.taskCompletionSource = null;
    }

    public SafeTaskRunnable(TaskCompletionSource taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }
}
