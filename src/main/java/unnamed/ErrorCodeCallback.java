/*
 * Completes a task from a service's bundle reply: after the parent handles the bundle, the integer
 * under "error.code" chooses between failing the task with InstallErrorException and succeeding
 * with a null result.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ErrorCodeCallback extends BundleResultCallback {
    public ErrorCodeCallback(ServiceConnector connector, TokenRequest tokenRequest, TaskCompletionSource taskCompletionSource) {
        super(connector, tokenRequest, taskCompletionSource);
    }

    @Override
    public final void onBundleResult(Bundle bundle) {
        super.onBundleResult(bundle);
        // A missing key reads as -2, which is non-zero, so a bundle without a code fails the task.
        int i = bundle.getInt("error.code", -2);
        TaskCompletionSource taskCompletionSource = this.completionSource;
        if (i != 0) {
            taskCompletionSource.trySetException(new InstallErrorException(bundle.getInt("error.code", -2)));
        } else {
            taskCompletionSource.trySetResult(null);
        }
    }
}
