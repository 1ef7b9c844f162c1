/*
 * Immutable parcelable value holding a version, an optional account-accessor binder, a connection
 * result and two boolean flags. writeToParcel writes each value under its own field id, between a
 * header opened at the start and finished at the end. Equality compares only the connection result
 * and the accessor interface recovered from the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;

public final class ResolveAccountResponse extends ParcelableDefaults {

    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ParcelableCreator((byte) 22);

    public final int version;
    public final IBinder accountAccessor;
    public final ConnectionResult connectionResult;
    public final boolean saveDefaultAccount;
    public final boolean fromCrossClientAuth;

    public ResolveAccountResponse(int version, IBinder accountAccessor, ConnectionResult connectionResult, boolean saveDefaultAccount, boolean fromCrossClientAuth) {
        this.version = version;
        this.accountAccessor = accountAccessor;
        this.connectionResult = connectionResult;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null)
            return false;
        else if (this == other)
            return true;
        else if (!(other instanceof ResolveAccountResponse))
            return false;
        else {
            ResolveAccountResponse res = (ResolveAccountResponse) other;
            // Version and the two flags are not compared, so responses that differ only in those
            // values are equal.
            return connectionResult.equals(res.connectionResult) && ObjectsUtil.equal(getAccountAccessor(), res.getAccountAccessor());
        }
    }

    private IAccountAccessor getAccountAccessor() {
        IBinder binder = accountAccessor;
        IAccountAccessor ret = null;
        // A null binder gives a null accessor.
        if (binder != null) {
            // Within the same process the binder returns its local IAccountAccessor directly;
            // otherwise a new AccountAccessorProxy is built around the binder on every call.
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (iface instanceof IAccountAccessor) {
                ret = (IAccountAccessor) iface;
            } else {
                ret = new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 4);
            }
        }
        return ret;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position returned here must be passed to finishObjectHeader after the last
        // field, so the order of writes between the two calls matters.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each int field gets a header with its field id and size 4 before the raw int; the two
        // booleans are stored the same way as 1 or 0.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        ParcelWriter.writeIBinder(parcel, 2, accountAccessor);
        ParcelWriter.writeParcelable(parcel, 3, connectionResult, i);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(saveDefaultAccount ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(fromCrossClientAuth ? 1 : 0);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
