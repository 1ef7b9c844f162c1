package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Client-side binder proxy: each concrete method builds a request Parcel with newRequestForKind,
 * writes its arguments and sends it under a fixed transaction code. The remaining operations are
 * left abstract. getSessionInfo alone reads a reply, turning the returned binder into a
 * PnvService.
 */
public abstract class RemoteCallback3 extends BinderProxy2 implements CallbackInterface, IInterface {
    @Override
    public final void onItemAdded(RequestContext requestContext) {
        Parcel newRequestForKind = newRequestForKind();
        ParcelUtils2.writeInterface(newRequestForKind, requestContext);
        // Code 5; onDataReceived uses 2, requestData 14, sendData 1 and getSessionInfo 12. The
        // receiving side has to read arguments in the order they are written here.
        transactVoidReply(newRequestForKind, 5);
    }

    @Override
    public final void onDataReceived(ServiceCallback2 serviceCallback2) {
        Parcel newRequestForKind = newRequestForKind();
        ParcelUtils2.writeInterface(newRequestForKind, serviceCallback2);
        transactVoidReply(newRequestForKind, 2);
    }

    @Override
    public final void requestData(AdRequestInternal adRequestInternal, RewardedLoadCallback loadCallback) {
        Parcel newRequestForKind = newRequestForKind();
        ParcelUtils2.writeParcelable(newRequestForKind, adRequestInternal);
        ParcelUtils2.writeInterface(newRequestForKind, loadCallback);
        transactVoidReply(newRequestForKind, 14);
    }

    @Override
    public final void sendData(AdRequestInternal adRequestInternal, RewardedLoadCallback loadCallback) {
        Parcel newRequestForKind = newRequestForKind();
        ParcelUtils2.writeParcelable(newRequestForKind, adRequestInternal);
        ParcelUtils2.writeInterface(newRequestForKind, loadCallback);
        transactVoidReply(newRequestForKind, 1);
    }

    @Override
    public final PnvService getSessionInfo() {
        // The binder is read before the reply Parcel is recycled, since a recycled Parcel must not
        // be read.
        Parcel transactVoidReply = transactCheckedReply(newRequestForKind(), 12);
        PnvService asInterface = ServiceStubs.asInterface(transactVoidReply.readStrongBinder());
        transactVoidReply.recycle();
        return asInterface;
    }

    public RemoteCallback3(IBinder binder) {
        // Passes the interface descriptor string and the byte 11 to BinderProxy2.
        super(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAd", (byte) 11);
    }

    public abstract void onStateChanged(RequestContext request, boolean state);

    public abstract void onSessionUpdate(SessionUpdate update);

    public abstract Bundle getExtras();

    public abstract String getName();

    public abstract ErrorInfo2 getState();

    public abstract boolean isReady();

    public abstract void onRequestResult(StringPair result);

    public abstract void onConfigChanged(ConfigUpdate config);

    /**
     * Overloads the final requestData. The compiler picks between the two by the static type of
     * the second argument, and the same holds for sendData.
     */
    public abstract void requestData(AdRequestInternal request, CallbackInterface callback);

    public abstract void onStatusUpdate(RemoteCallbackInterface2 status);

    public abstract void sendData(AdRequestInternal request, CallbackInterface callback);

    public abstract void setActive(boolean active);
}
