/*
 * An immutable record of request code, label, timestamp, count and flag that writes itself to a
 * Parcel as five numbered fields in one ParcelWriter block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord3 extends ParcelableDefaults {
    public final String label;
    public final boolean enabled;
    public final long timestamp;
    public final int requestCode;
    public final int count;
    public static final Parcelable.Creator<ParcelableRecord3> CREATOR = new ParcelableCreator((byte) 11);

    public ParcelableRecord3(int requestCode, int count, long timestamp, String label, boolean enabled) {
        this.requestCode = requestCode;
        this.label = label;
        this.timestamp = timestamp;
        this.count = count;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field numbers run 1 to 5 in write order. The long's header gives size 8, and each int,
        // including the flag, gives size 4.
        int start = ParcelWriter.begin(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.requestCode);
        ParcelWriter.writeString(parcel, 2, this.label);
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeHeader(parcel, 5, 4);
        // The boolean is written as an int, 1 for true and 0 for false.
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.end(parcel, start);
    }
}
