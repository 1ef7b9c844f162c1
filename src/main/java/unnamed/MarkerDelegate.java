/*
 * Sends marker calls over the binder proxy held in the MarkerKey. getPosition, setPosition and
 * setZIndex each build a request with newRequestForKind, run transactReply and recycle the reply.
 * Positions cross the boundary as LatLng and are converted to and from MarkerPosition.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Wraps a marker binder proxy. Each call is one transaction with a fixed code, and any
 * RemoteException goes to CompatHelper.wrapAndThrow.
 */
public final class MarkerDelegate {

    public final MarkerKey delegate;

    public MarkerDelegate(final MarkerKey delegate) {
        this.delegate = delegate;
    }

    public final MarkerPosition getPosition() {
        final LatLng latLng;
        try {
            final BinderProxy2 proxy = (BinderProxy) this.delegate.proxy;
            final Parcel reply = proxy.transactReply(proxy.newRequestForKind(), 4);
            final Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
            final int flags = ParcelUtils4.marker;
            // An int of 0 in the reply marks no value. Any other int is followed by a LatLng, read
            // by its CREATOR.
            latLng = reply.readInt() == 0 ? null : creator.createFromParcel(reply);
            // The reply is recycled only after it has been fully read, since a parcel must not be
            // used after recycle.
            reply.recycle();
        }
        catch (RemoteException e) {
            CompatHelper.wrapAndThrow(e);
            return null;
        }
        return new MarkerPosition(latLng.latitude, latLng.longitude);
    }

    public final void setPosition(final MarkerPosition markerPosition) {
        final LatLng latLng = new LatLng(markerPosition.latitude, markerPosition.longitude);
        try {
            final BinderProxy2 proxy = (BinderProxy) this.delegate.proxy;
            final Parcel data = proxy.newRequestForKind();
            // The new position goes into the request as a parcelable LatLng, and the reply is
            // recycled unread.
            ParcelHelper.writeParcelable(data, latLng);
            proxy.transactReply(data, 3).recycle();
        }
        catch (RemoteException ex) {
            CompatHelper.wrapAndThrow(ex);
        }
    }

    public final void setZIndex(float zIndex) {
        try {
            final BinderProxy2 proxy = (BinderProxy) this.delegate.proxy;
            final Parcel data = proxy.newRequestForKind();
            // The float is the request's only payload.
            data.writeFloat(zIndex);
            proxy.transactReply(data, 22).recycle();
        }
        catch (RemoteException ex) {
            CompatHelper.wrapAndThrow(ex);
        }
    }
}
