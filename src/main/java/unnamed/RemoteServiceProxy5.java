/*
 * Binder proxy whose one call sends a sink, a tag and options to the remote side and returns the
 * binder it replies with.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteServiceProxy5 extends BinderProxy2 {
    public IBinder getServiceBinder(DataSink sink, String tag, ServiceOptions options) {
        Parcel request = newRequestForKind();
        // The write order must match what the remote side reads: sink, tag, options, then the
        // fixed int.
        ParcelUtils4.writeParcelable(request, sink);
        request.writeString(tag);
        ParcelUtils4.writeParcelable(request, options);
        request.writeInt(244410000);
        // The call is sent as transaction code 1, and the reply is recycled once the binder has
        // been read from it.
        Parcel reply = transactCheckedReply(request, 1);
        IBinder result = reply.readStrongBinder();
        reply.recycle();
        return result;
    }

    public RemoteServiceProxy5(IBinder binder, String interfaceName, byte kind) {
        super(binder, interfaceName, kind);
    }
}
