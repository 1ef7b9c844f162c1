/*
 * Client binder proxy: onCompleted puts a callback interface and a string into a new request
 * parcel and sends it as transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteNameProxy extends BinderProxy2 implements ParcelCallback {

    public RemoteNameProxy(IBinder ibinder, String s, byte byte0) {
        super(ibinder, s, byte0);
    }

    @Override
    public final void onCompleted(ServiceCallback reply, String s) {
        Parcel parcel = newRequestForKind();
        ParcelUtils4.writeStrongInterface(parcel, reply);
        parcel.writeString(s);
        transactVoidReply(parcel, 1);
    }
}
