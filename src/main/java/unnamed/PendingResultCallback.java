/*
 * Bridges a status callback into a Task. A failed status becomes the task's exception. A
 * successful one reads the finished result from the BasePendingResult, passes it through the
 * converter, and sets the converted value as the task result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

public final class PendingResultCallback implements ResultCallback2 {
    public final BasePendingResult pendingResult;
    public final TaskCompletionSource taskCompletionSource;
    public final ResultConverter converter;

    public PendingResultCallback(BasePendingResult pendingResult,
                          TaskCompletionSource taskCompletionSource, ResultConverter converter) {
        this.pendingResult = pendingResult;
        this.taskCompletionSource = taskCompletionSource;
        this.converter = converter;
    }

    @Override
    public final void onResult(Status status) {
        if (status.isSuccess()) {
            java.util.concurrent.TimeUnit timeunit = TimeUnit.MILLISECONDS;

            // Throws if the result has already been taken, so a single pending result can complete
            // the task only once.
            Preconditions2.checkState("Result has already been consumed.", !pendingResult.j);
            try {
                // Uses a zero timeout. A false return or an interruption each lead to a call of e
                // with a fixed status before readiness is checked.
                if (!pendingResult.d.await(0L, timeunit)) pendingResult.e(Status.n);
            } catch (InterruptedException interruptedexception) {
                pendingResult.e(Status.f);
            }
            // Throws unless the pending result reports ready, so j is only called on a settled
            // result.
            Preconditions2.checkState("Result is not ready.", pendingResult.g());
            PendingResultValue pendingresultvalue = pendingResult.j();


            taskCompletionSource.setResult(converter.convert(pendingresultvalue));
            return;
        } else {
            // Non-success statuses skip the result entirely and fail the task through
            // ApiResultUtil.fromStatus.
            taskCompletionSource.setException(ApiResultUtil.fromStatus(status));
            return;
        }
    }
}
