/*
 * Sends the stored string array to a remote service as a one-way transaction with code 7, together
 * with a callback that completes the caller's TaskCompletionSource.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class StringArrayTaskCall implements ExecuteParam {
    public final String[] values;

    public StringArrayTaskCall(RequestManager self, String[] values) {
        this.values = values;
    }

    public StringArrayTaskCall(String[] values) {
        this.values = values;
    }

    @Override
    public void accept(Object clientObject, Object sourceObject) {
        ServiceClient client = (RemoteServiceClient) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;

        TaskResultCallback callback =
                new TaskResultCallback(source, (byte) 2);
        BinderStub service = (RemoteServiceStub) client.getService();
        Parcel parcel = service.newRequestForKind();

        // Parcel fields are read back in the order written, so the callback goes first and the
        // string array second, and the receiving side must read them in that order.
        ParcelWriter.writeCallback(parcel, callback);
        parcel.writeStringArray(values);
        service.transactOnewayCode(parcel, 7);
    }
}
