/*
 * Client-side binder proxy that sends ad-creation requests and reads an AdsContext back from each
 * reply. Both methods write the same four arguments in the same order (wrapper, string, int,
 * wrapper) and differ only in the transaction code, 2 or 3, so the remote side must read them in
 * that order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdLoaderProxy extends BinderProxy2 {
    public final AdsContext createBannerWrapper(WrapperHandle iObjectWrapper, String str, int i, WrapperHandle iObjectWrapper2) throws RemoteException {
        Parcel parcelNewRequestForKind = newRequestForKind();
        ParcelUtils4.writeInterface(parcelNewRequestForKind, iObjectWrapper);
        parcelNewRequestForKind.writeString(str);
        parcelNewRequestForKind.writeInt(i);
        ParcelUtils4.writeInterface(parcelNewRequestForKind, iObjectWrapper2);
        // The reply parcel from transaction 2 goes straight to ProtoRegistry.readWrapper, which
        // builds the returned AdsContext.
        return ProtoRegistry.readWrapper(transactReply(parcelNewRequestForKind, 2));
    }

    public final AdsContext createNativeWrapper(WrapperHandle iObjectWrapper, String str, int i, WrapperHandle iObjectWrapper2) throws RemoteException {
        Parcel parcelNewRequestForKind = newRequestForKind();
        ParcelUtils4.writeInterface(parcelNewRequestForKind, iObjectWrapper);
        parcelNewRequestForKind.writeString(str);
        parcelNewRequestForKind.writeInt(i);
        ParcelUtils4.writeInterface(parcelNewRequestForKind, iObjectWrapper2);
        return ProtoRegistry.readWrapper(transactReply(parcelNewRequestForKind, 3));
    }

    /**
     * Binder, descriptor and byte are passed to BinderProxy2 unchanged.
     */
    public AdLoaderProxy(IBinder iBinder, String descriptor, byte b) {
        super(iBinder, descriptor, b);
    }
}
