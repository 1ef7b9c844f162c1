/*
 * A Parcelable carrying one int, written as field 2 inside an object header; CREATOR is a
 * ParcelCreator3 of kind 23.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntParcelable extends ParcelableDefaults {
    public static final Parcelable.Creator<IntParcelable> CREATOR = new ParcelCreator3((byte) 23);
    public final int value;

    public IntParcelable(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start offset returned here must be passed to finishObjectHeader so the header can be
        // completed around field 2.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
