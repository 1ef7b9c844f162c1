/*
 * Base class for an asynchronous API call that holds its FirebaseApp, a byte id and several holder
 * objects, and reports its outcome through clientHolder. Subclasses supply startCall, runApi and
 * getApiName. setResult and setFailed both mark the task finished and then call
 * clientHolder.completeWithStatus, passing the result or the failure status and null for the other
 * argument.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ApiCallTask {

    public final NotificationParams completionHelper = new NotificationParams(this, (byte) 28);

    public DispatchHolder clientHolder;
    public boolean finished;
    public MediaItemData listenerHolder;
    public LazyExtractor registrationHolder;
    public ResultCallback7 resultHolder2;
    public CallbackHolder callbackHolder;
    public ResultHolder resultHolder;
    public StatusCallback2 requestHolder;
    public FirebaseApp firebaseApp;
    public final byte apiId;
    public Object result;
    public PasswordField pendingHolder;
    public abstract void startCall();
    public abstract void runApi(TaskCompletionSource tcs, ApiOperation operation);
    public abstract String getApiName();

    /**
     * The cast keeps only the low 8 bits, so ids above 127 wrap to negative values; for example
     * 200 is stored as -56.
     */
    public ApiCallTask(int apiId) {
        this.apiId = (byte)apiId;
    }

    public final void setFirebaseApp(FirebaseApp firebaseApp) {
        Preconditions2.checkNotNull(firebaseApp, "firebaseApp cannot be null");
        this.firebaseApp = firebaseApp;
    }

    /**
     * clientHolder must be assigned before this or setResult runs, because both call it directly.
     */
    public final void setFailed(Status status2) {
        this.finished = true;
        this.clientHolder.completeWithStatus(null, status2);
    }

    public final void setResult(Object other) {
        this.finished = true;
        this.clientHolder.completeWithStatus(other, null);
    }
}
