/*
 * Decodes incoming binder transactions for an app-open callback and forwards each one to the
 * listener held by the delegate. Code 2 reports success without reading any arguments. Code 3
 * reads a string and reports it as an error with code 0. Code 4 reads a ResponseInfoParcel and
 * passes it on. Any other code returns false with nothing written to the reply, and each handled
 * code writes a no-exception header to the reply.
 */
package unnamed;

import android.os.Parcel;

public final class AppOpenCallbackStub extends BinderStub5 implements StatusCallback4 {

    public final AppOpenCallbackDelegate callback;

    public AppOpenCallbackStub(AppOpenCallbackDelegate appOpenCallbackDelegate) {
        // Interface descriptor string handed to the base class.
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IAppOpenCallback");
        this.callback = appOpenCallbackDelegate;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        ResponseInfoParcel responseInfoParcel;
        // Code 2 falls through to the else branch below, which signals success with no payload.
        if (code != 2) {
            if (code == 3) {
                String readString = data.readString();
                ParcelUtils4.finishReading(data);
                this.onStatus(readString);
            } else if (code != 4) {
                return false;
            } else {
                responseInfoParcel = (ResponseInfoParcel) ParcelUtils4.readParcelable(data, ResponseInfoParcel.CREATOR);
                ParcelUtils4.finishReading(data);
                this.onData(responseInfoParcel);
            }
        } else {
            ((AppOpenCallbackListener) this.callback.listener).onCallbackSuccess();
        }

        // Reached only by codes 2, 3 and 4; unknown codes have already returned false.
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onStatus(String message) {
        ((AppOpenCallbackListener) this.callback.listener).onCallbackError(0, message);
    }

    @Override
    public final void onData(ResponseInfoParcel responseInfoParcel) {
        ((AppOpenCallbackListener) this.callback.listener).onCallbackParcel(responseInfoParcel);
    }
}
