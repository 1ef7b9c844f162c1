/*
 * Sends an array of user actions to a Google Play services indexing service in one raw Binder
 * transaction and settles a Task from the resulting Status. execute has to run before onResult,
 * because it stores the TaskCompletionSource that onResult completes. On success that source gets
 * null; otherwise it gets an exception chosen by status code.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class UserActionIndexCallback extends GmsTaskOperation implements AppSearchCallback {
    public final UserAction[] actions;
    public TaskCompletionSource completionSource;

    public UserActionIndexCallback(UserAction[] actions) {
        super(null, false, 9004);
        this.actions = actions;
    }

    @Override
    public final void onResult(PendingResultValue result) {
        Status status = (Status) result;
        if (status.isSuccess()) {
            this.completionSource.setResult(null);
            return;
        }

        String message = status.getStatusMessage();
        // A missing or empty service message is replaced, so the exception always carries text.
        if (message == null || message.isEmpty()) {
            message = "User Action indexing error, please try again.";
        }

        AppIndexException exception;
        // Codes 17510, 17511 and 17513 share one exception type; an unlisted code such as 17512
        // falls through to the generic AppIndexException.
        switch (status.getStatusCode()) {
            case 17510:
                exception = new InvalidArgumentException(message);
                break;
            case 17511:
                exception = new InvalidArgumentException(message);
                break;
            case 17513:
                exception = new InvalidArgumentException(message);
                break;
            case 17514:
                exception = new IndexQuotaException(message);
                break;
            default:
                exception = new AppIndexException(message);
        }

        this.completionSource.setException(exception);
    }

    @Override
    public final void execute(yt5 client, TaskCompletionSource completionSource) {
        IndexingClient indexingClient = (IndexingClient) client;
        this.completionSource = completionSource;
        ServiceStub serviceStub = (ServiceStub) indexingClient.getService();
        ActivityContext activityContext = new ActivityContext(this);

        Parcel callerParcel = Parcel.obtain();
        try {
            // The interface token must be written first so the remote side can check the
            // descriptor before reading the binder and the actions.
            callerParcel.writeInterfaceToken("com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearch");
            // Read only so that the class gets initialized
            int i = ServiceConstants.initMarker;
            callerParcel.writeStrongBinder(activityContext);
            callerParcel.writeTypedArray(this.actions, 0);

            Parcel replyParcel = Parcel.obtain();
            try {
                // Flags 0 makes a blocking call, so the reply is filled when transact returns;
                // readException then rethrows any exception the service wrote.
                serviceStub.remote.transact(7, callerParcel, replyParcel, 0);
                replyParcel.readException();
            } finally {
                // Both parcels come from a shared pool and go back to it here whether or not the
                // call threw.
                callerParcel.recycle();
                replyParcel.recycle();
            }
        } catch (Throwable th) {
            // Rethrows any failure, such as a RemoteException, as it is rather than wrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so nothing is converted and this never returns normally;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
