/*
 * Completes a TaskCompletionSource from one kind of service callback, chosen by the action byte: 0
 * handles boolean-int results and 1 handles status results. A callback of the other kind, or any
 * callback when the action is another value, goes to the base class. Each instance therefore
 * completes its task from at most one of the two callbacks.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskStatusCallback extends BaseStatusCallback {

    public final byte action;
    public final TaskCompletionSource taskSource;

    /**
     * The client argument is not stored; only the task source and the action are kept.
     */
    public TaskStatusCallback(ApiClientHolder client, TaskCompletionSource taskCompletionSource, byte b) {
        super((byte) 0);
        this.action = b;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onBoolIntResult(Status status, BoolIntParcelable result) {
        switch (this.action) {
            case 0:
                TaskUtils.tryCompleteTask(status, result, this.taskSource);
                return;
            default:
                super.onBoolIntResult(status, result);
                return;
        }
    }

    @Override
    public final void onStatusResult(Status status, ParcelableStatus result) {
        switch (this.action) {
            case 1:
                TaskUtils.tryCompleteTask(status, result, this.taskSource);
                return;
            default:
                super.onStatusResult(status, result);
                return;
        }
    }
}
