/*
 * Completes a TaskCompletionSource from a Status: on success it sets the given result, otherwise
 * it sets an exception built from the status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskUtils {
    public static void completeTask(Status status, Object result, TaskCompletionSource source) {
        if (status.isSuccess()) {
            source.setResult(result);
        } else {
            source.setException(ApiResultUtil.fromStatus(status));
        }
    }

    /**
     * Uses the try variants, which return false instead of throwing when the task is already
     * complete.
     */
    public static void tryCompleteTask(Status status, Object result, TaskCompletionSource source) {
        if (status.isSuccess()) {
            source.trySetResult(result);
        } else {
            source.trySetException(ApiResultUtil.fromStatus(status));
        }
    }
}
