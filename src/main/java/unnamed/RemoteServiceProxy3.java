/*
 * Forwards each callback to a remote binder. Each method builds a request through
 * newRequestForKind, writes its argument if it has one, and sends it with transactVoidReply under
 * a fixed transaction code: completed 1, failed 2, event payload 3, progress 4, result 5, stopped
 * 6, started 7. The receiving side identifies the callback by this code, so the numbers have to
 * match what it dispatches on.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteServiceProxy3 extends BinderProxy2 implements ServiceCallback2 {

    public RemoteServiceProxy3(IBinder remote, String iface, byte debugFields) {
        super(remote, iface, debugFields);
    }

    @Override
    public final void onFailed() {
        transactVoidReply(newRequestForKind(), 2);
    }

    @Override
    public final void onCompleted() {
        transactVoidReply(newRequestForKind(), 1);
    }

    @Override
    public final void onStopped() {
        transactVoidReply(newRequestForKind(), 6);
    }

    @Override
    public final void onStarted() {
        transactVoidReply(newRequestForKind(), 7);
    }

    @Override
    public final void onProgress(int progress) {
        Parcel request = newRequestForKind();
        request.writeInt(progress);
        transactVoidReply(request, 4);
    }

    @Override
    public final void onResult(ResponseInfoParcel dataVersion) {
        Parcel request = newRequestForKind();
        ParcelUtils4.writeParcelable(request, dataVersion);
        transactVoidReply(request, 5);
    }

    @Override
    public final void onEventPayload(ErrorInfo2 errorInfo) {
        Parcel request = newRequestForKind();
        ParcelUtils4.writeStrongInterface(request, errorInfo);
        transactVoidReply(request, 3);
    }
}
