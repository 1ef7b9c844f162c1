/*
 * Sends one binder call with transaction code 3 carrying the interface token, a strong binder and
 * a ParcelableRequest, and decodes the reply into a ParcelableResponse or null; the reply parcel
 * is recycled before returning.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBinderProxy extends BinderProxy2 {
    public ParcelableBinderProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    public final ParcelableResponse transactParcelable(ObjectWrapper objectWrapper, ParcelableRequest parcelableRequest) {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        int i = Flags.DEFAULT;
        obtain.writeStrongBinder(objectWrapper);
        // The 1 flags a present request; the reply is read the same way, with a leading 0 meaning
        // null.
        obtain.writeInt(1);
        parcelableRequest.writeToParcel(obtain, 0);
        Parcel transactSwitched = transactSwitched(obtain, 3);
        Parcelable.Creator<ParcelableResponse> creator = ParcelableResponse.CREATOR;
        ParcelableResponse parcelableResponse = (ParcelableResponse) (transactSwitched.readInt() == 0 ? null : creator.createFromParcel(transactSwitched));
        transactSwitched.recycle();
        return parcelableResponse;
    }
}
