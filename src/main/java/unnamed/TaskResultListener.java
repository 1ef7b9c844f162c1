/*
 * Completes the wrapped TaskCompletionSource with the result value when the status is 3, 4 or 5,
 * and reports it as handled; other statuses and every failure return false and leave the task
 * untouched.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultListener implements ResultCallback {
    public final TaskCompletionSource taskSource;

    public TaskResultListener(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final boolean onResult(ApiResult result) {
        if (result.status != 3 && result.status != 4 && result.status != 5) {
            return false;
        }
        taskSource.trySetResult(result.value);
        return true;
    }

    @Override
    public final boolean onFailure(Exception exception) {
        return false;
    }
}
