/*
 * A Parcelable that holds a version code, a connection status and an account resolution.
 * writeToParcel writes these as fields 1, 2 and 3 inside one header block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ResultParcel extends ParcelableDefaults {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new ParcelableCreator((byte) 19);

    public final int versionCode;

    public final ConnectionResult connectionStatus;

    public final ResolveAccountResponse accountResolution;

    public ResultParcel(int versionCode, ConnectionResult connectionStatus, ResolveAccountResponse accountResolution) {
        this.versionCode = versionCode;
        this.connectionStatus = connectionStatus;
        this.accountResolution = accountResolution;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader returns the start position that finishHeader needs to close the block, so
        // the two calls must pair around every field write.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // Field 1 gets a header of size 4, which matches the single int written next.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeParcelable(parcel, 2, this.connectionStatus, i);
        ParcelWriter.writeParcelable(parcel, 3, this.accountResolution, i);
        ParcelWriter.finishHeader(parcel, start);
    }
}
