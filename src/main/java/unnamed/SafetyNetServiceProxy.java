/*
 * Client-side proxy for the SafetyNet service. Each method writes a RequestContext binder and its
 * arguments into a fresh request parcel and sends it under a fixed transaction code: zzf uses 1,
 * zze uses 2 and zzg uses 3. The order of writes must match what the service side reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class SafetyNetServiceProxy extends BinderProxy2 implements SafetyNetService {
    public SafetyNetServiceProxy(IBinder iBinder, String descriptor, byte kind) {
        super(iBinder, descriptor, kind);
    }

    @Override
    public final void zze(RequestContext requestContext) {
        Parcel parcelNewRequestForKind = newRequestForKind();
        ParcelUtils4.writeStrongInterface(parcelNewRequestForKind, requestContext);
        // transactVoidReply is used here, so no result is read from a reply.
        transactVoidReply(parcelNewRequestForKind, 2);
    }

    @Override
    public final boolean zzf(RequestContext requestContext, String str, String str2) {
        Parcel parcelNewRequestForKind = newRequestForKind();
        ParcelUtils4.writeStrongInterface(parcelNewRequestForKind, requestContext);
        parcelNewRequestForKind.writeString(str);
        parcelNewRequestForKind.writeString(str2);
        Parcel parcelTransactCheckedReply = transactCheckedReply(parcelNewRequestForKind, 1);
        // The reply's first int is read as a boolean, with nonzero meaning true. The reply parcel
        // is recycled before returning, so it cannot be read afterwards.
        boolean result = parcelTransactCheckedReply.readInt() != 0;
        parcelTransactCheckedReply.recycle();
        return result;
    }

    @Override
    public final boolean zzg(RequestContext requestContext, qdf request) {
        Parcel parcelNewRequestForKind = newRequestForKind();
        ParcelUtils4.writeStrongInterface(parcelNewRequestForKind, requestContext);
        ParcelUtils4.writeParcelable(parcelNewRequestForKind, request);
        Parcel parcelTransactCheckedReply = transactCheckedReply(parcelNewRequestForKind, 3);
        boolean result = parcelTransactCheckedReply.readInt() != 0;
        parcelTransactCheckedReply.recycle();
        return result;
    }
}
