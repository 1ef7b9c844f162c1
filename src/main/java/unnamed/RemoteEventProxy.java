/*
 * A Binder client proxy that maps each listener call to a transaction code: begin 1, finish 2,
 * onEvent 3, pause 4 and stop 5. Each is sent with transactVoidReply on a request from newRequest.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteEventProxy extends BinderProxy2 implements RemoteEventListener {
    public RemoteEventProxy(IBinder iBinder, String descriptor, byte kind) {
        super(iBinder, descriptor, kind);
    }

    @Override
    public final void onEvent(ResponseInfoParcel responseInfo) {
        // onEvent is the only call that carries a payload, the ResponseInfoParcel written after
        // the request header.
        Parcel parcelNewRequest = newRequest();
        ParcelUtils4.writeParcelable(parcelNewRequest, responseInfo);
        transactVoidReply(parcelNewRequest, 3);
    }

    @Override
    public final void stop() {
        transactVoidReply(newRequest(), 5);
    }

    @Override
    public final void finish() {
        transactVoidReply(newRequest(), 2);
    }

    @Override
    public final void pause() {
        transactVoidReply(newRequest(), 4);
    }

    @Override
    public final void begin() {
        transactVoidReply(newRequest(), 1);
    }
}
