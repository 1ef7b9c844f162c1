package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Wraps a marker binder proxy. Each call is one transaction with a fixed code, and any
 * RemoteException goes to VerificationInfoContinuation.wrapAndThrow.
 */
public final class MarkerDelegate {

    public final MarkerHolder delegate;

    public MarkerDelegate(final MarkerHolder delegate) {
        this.delegate = delegate;
    }

    public final MarkerPosition getPosition() {
        final LatLng latLng;
        try {
            final BinderProxyBase proxy = (MarkerBinderProxy) this.delegate.proxy;
            final Parcel reply = proxy.transactWithReply(proxy.obtainParcel(), 4);
            final Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
            final int flags = ParcelHelper.flags;
            // The reply starts with an int: 0 means no LatLng follows, otherwise the parcelable
            // follows.
            latLng = reply.readInt() == 0 ? null : creator.createFromParcel(reply);
            reply.recycle();
        }
        catch (RemoteException e) {
            VerificationInfoContinuation.wrapAndThrow(e);
            // This return only runs if wrapAndThrow returns normally.
            return null;
        }
        return new MarkerPosition(latLng.latitude, latLng.longitude);
    }

    public final void setPosition(final MarkerPosition markerPosition) {
        final LatLng latLng = new LatLng(markerPosition.latitude, markerPosition.longitude);
        try {
            final BinderProxyBase proxy = (MarkerBinderProxy) this.delegate.proxy;
            final Parcel data = proxy.obtainParcel();
            ParcelHelper.writeParcelable(data, latLng);
            proxy.transactVoid(data, 3);
        }
        catch (RemoteException ex) {
            VerificationInfoContinuation.wrapAndThrow(ex);
        }
    }

    public final void setZIndex(float zIndex) {
        try {
            final BinderProxyBase proxy = (MarkerBinderProxy) this.delegate.proxy;
            final Parcel data = proxy.obtainParcel();
            data.writeFloat(zIndex);
            proxy.transactVoid(data, 22);
        }
        catch (RemoteException ex) {
            VerificationInfoContinuation.wrapAndThrow(ex);
        }
    }
}
