/*
 * Completes a TaskCompletionSource from status callbacks, and kind decides which callback acts:
 * kind 1 handles both flag callbacks through TaskUtils.completeTask, and kind 0 handles
 * onStatusWithCallback; every other pairing of callback and kind does nothing.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultCallback2 extends CallbackStub {
    public final TaskCompletionSource task;
    public final byte kind;

    public TaskResultCallback2(TaskCompletionSource tq, byte t) {
        super((byte) 15);
        kind = t;
        task = tq;
    }

    @Override
    public void onStatusFlag(Status status, boolean z) {
        switch (kind) {
            case 1: {
                TaskUtils.completeTask(status, z, task);
            }
        }
    }

    @Override
    public void onIndexFlag(int i, boolean z) {
        switch (kind) {
            case 1: {
                // The int becomes a Status holding only that code, with a null message and
                // resolution.
                TaskUtils.completeTask(new Status(i, null, null), z, task);
            }
        }
    }

    @Override
    public void onStatusWithCallback(Status status, CallResult result) {
        switch (kind) {
            case 0: {
                int apiValue = ApiConstants.value;
                // On success the result object is set; otherwise the exception built from the
                // status is set.
                if (status.isSuccess()) {
                    task.setResult(result);
                } else {
                    task.setException(ApiResultUtil.fromStatus(status));
                }
            }
        }
    }
}
