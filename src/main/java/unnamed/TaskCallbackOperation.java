/*
 * Wraps a GmsTaskOperation as an ApiCallOperation whose outcome lands in a TaskCompletionSource:
 * run invokes the call with the connection's client, remote failures become Status-based
 * exceptions via featureSet, and the features, auto-resolve flag and method key are all read from
 * serviceCall.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public final class TaskCallbackOperation extends ApiCallOperation {
    public final TaskCompletionSource taskSource;
    public final GmsTaskOperation serviceCall;
    public final StatusExceptionConverter featureSet;

    public TaskCallbackOperation(
            int bestEffortWrite,
            GmsTaskOperation serviceCall,
            TaskCompletionSource taskSource,
            StatusExceptionConverter featureSet
    ) {
        super(bestEffortWrite);

        this.taskSource = taskSource;
        this.serviceCall = serviceCall;
        this.featureSet = featureSet;
        // Mode 2 cannot be combined with a call that auto-resolves missing features; construction
        // reports the problem and then throws.
        if (bestEffortWrite == 2 && serviceCall.sendsResult) {
            ErrorReporter.report(
                    "Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final void reportFailure(Status status) {
        // trySetException succeeds only while the task is incomplete, so a failure arriving after
        // completion is dropped.
        taskSource.trySetException(featureSet.toException(status));
    }

    @Override
    public final void reportException(RuntimeException e) {
        taskSource.trySetException(e);
    }

    @Override
    public final void track(Interpreter tracker, boolean success) {
        ((Map) tracker.taskStates).put(taskSource, (Boolean) success);

        // The map entry keyed by the completion source is written before the listener is attached.
        taskSource.getTask().addOnCompleteListener(new TrackedTaskListener(tracker, taskSource));
    }

    @Override
    public final void run(ApiConnection connection) {
        try {
            TaskCompletionSource taskCompletionSource = taskSource;

            try {
                // Keeps the DeadObjectException handler below valid for the compiler
                if (false) {
                    throw (DeadObjectException) null;
                }
                // DeadObjectException is a RemoteException, so it must be caught first to pass
                // through to the caller rather than being turned into a Status.
                serviceCall.execute(connection.client, taskCompletionSource);
            } catch (DeadObjectException e) {
                throw e;
            } catch (RemoteException e) {
                // Other remote errors become a Status and go through reportFailure, so featureSet
                // chooses the exception type.
                reportFailure(ResultCallback5.statusFromException(e));
            } catch (RuntimeException e) {
                taskCompletionSource.trySetException(e);
            }
        } catch (Throwable thrown) {
            // Anything else that escapes is rethrown unchanged, checked exceptions included, via
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final OperationType[] getFeatures(ApiConnection connection) {
        return serviceCall.steps;
    }

    @Override
    public final boolean autoResolvesMissingFeatures(ApiConnection connection) {
        return serviceCall.sendsResult;
    }

    @Override
    public final int getMethodKey(ApiConnection connection) {
        return serviceCall.code;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
