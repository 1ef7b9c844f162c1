/*
 * A binder proxy that forwards SessionEventCallback calls to a remote object. Each call gets a
 * request parcel from newRequestForKind, writes its arguments in order, and sends a transaction
 * that returns nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class RemoteCallbackProxy extends BinderProxy2 implements SessionEventCallback {
    @Override
    public final void onEvent(final String event, final String eventExtraData, final Bundle extras) {
        Parcel parcel = newRequestForKind();
        parcel.writeString(event);
        parcel.writeString(eventExtraData);
        // The receiving side must read the two strings and the bundle in this same order.
        ParcelUtils4.writeParcelable(parcel,extras);
        // Transaction code 3 carries events, and code 2 carries session destruction.
        transactVoidReply(parcel,3);
    }
    @Override
    public final void onSessionDestroyed(final String sessionDestroyed) {
        Parcel parcel = newRequestForKind();
        parcel.writeString(sessionDestroyed);
        transactVoidReply(parcel,2);
    }
    public RemoteCallbackProxy(IBinder binder, String descriptor, byte kind){
        super(binder,descriptor,kind);
    }
}
