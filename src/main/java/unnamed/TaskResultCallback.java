/*
 * Completes the held TaskCompletionSource when a location result arrives, passing the result's
 * status and Boolean.TRUE to TaskUtils.completeTask; onFinished does nothing.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultCallback extends FusedLocationCallbackStub {

    public final TaskCompletionSource taskSource;

    public TaskResultCallback(final TaskCompletionSource taskSource) {
        super();
        this.taskSource = taskSource;
    }

    @Override
    public void onResult(final LocationResult2 result) {
        TaskUtils.completeTask(result.status, Boolean.TRUE, taskSource);
    }

    @Override
    public void onFinished() {

    }
}
