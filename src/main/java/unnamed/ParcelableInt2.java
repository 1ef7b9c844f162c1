/*
 * Parcelable wrapper for one int, written as a single field framed by an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableInt2 extends ParcelableDefaults {

    public static final Parcelable.Creator<ParcelableInt2> CREATOR = new ParcelableCreator2((byte) 18);
    public final int value;

    public ParcelableInt2(int i) {
        this.value = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position must be passed to finishObjectHeader, so that the header is
        // completed after the field.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
