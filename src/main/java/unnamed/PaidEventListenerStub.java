/*
 * Binder stub for the paid event listener interface named by its descriptor string. asInterface
 * returns the local object when the binder belongs to this process and otherwise wraps the binder
 * in a PaidEventListenerProxy. dispatchTransaction reads a PaidEventParcel for code 1 and replies
 * with the int 1 for code 2; notifyResult has an empty body.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class PaidEventListenerStub extends BinderStub5 implements RemoteCallbackInterface2 {
    public static RemoteCallbackInterface2 asInterface(IBinder iBinder) {
        // A null binder gives null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        if (queryLocalInterface instanceof RemoteCallbackInterface2) {
            return (RemoteCallbackInterface2) queryLocalInterface;
        }
        return new PaidEventListenerProxy(iBinder);
    }

    public PaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final void notifyResult(PaidEventParcel event) {
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            PaidEventParcel event = (PaidEventParcel) ParcelUtils4.readParcelable(parcel, PaidEventParcel.CREATOR);
            ParcelUtils4.checkFullyRead(parcel);
        } else if (i != 2) {
            // Returning false reports that the transaction code is not handled.
            return false;
        } else {
            // No-exception status is written before the int so the caller reads it first.
            parcel2.writeNoException();
            ClassLoader classLoader = ParcelUtils4.classLoader;
            parcel2.writeInt(1);
            return true;
        }
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final boolean isConnected() {
        return true;
    }
}
