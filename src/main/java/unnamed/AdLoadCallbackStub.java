/*
 * Binder stub for the ad-load callback descriptor: it decodes each incoming transaction, forwards
 * it to a listener method left to subclasses and writes an empty no-exception reply.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdLoadCallbackStub extends BinderStub5 implements AdLoadCallbackListener {
    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1: {
                onAdLoaded();
                reply.writeNoException();
                return true;
            }
            case 2: {
                ResponseInfoParcel p = (ResponseInfoParcel) ParcelUtils4.readParcelable(data, ResponseInfoParcel.CREATOR);
                ParcelUtils4.checkNoData(data);
                onAdFailedToLoad(p);
                reply.writeNoException();
                return true;
            }
            default:
                // Unknown codes return false, so the transaction is reported as not handled.
                return false;
        }
    }
}
