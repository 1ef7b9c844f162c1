/*
 * Supplies a TaskCompletionSource for callers to complete or read a task from.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public interface TaskSourceProvider {
    TaskCompletionSource getTaskSource();
}
