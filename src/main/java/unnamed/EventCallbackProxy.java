/*
 * Client side of an EventCallback over a binder: dispatchEvent writes the event into a fresh
 * request parcel and sends it as transaction code 1 with a void reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class EventCallbackProxy extends BinderProxy2 implements EventCallback {

    @Override
    public final void dispatchEvent(EventPayload event) {
        Parcel data = newRequestForKind();
        ParcelUtils4.writeEvent(data, event);
        transactVoidReply(data, 1);
    }

    public EventCallbackProxy(IBinder ptr, String name, byte kind) {
        super(ptr, name, kind);
    }
}
