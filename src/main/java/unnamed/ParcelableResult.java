/*
 * Parcelable result record. The constructor stores flag, label and timestamp and turns both
 * incoming codes into zero-based values through ActionNames.ordinal. writeToParcel writes the five
 * fields inside one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends ParcelableDefaults {
    public static final Parcelable.Creator<ParcelableResult> CREATOR;

    public final boolean flag;
    public final String label;
    public final int typeCode;
    public final int stateCode;
    public final long timestamp;

    public ParcelableResult(
            int requestCode,
            int resultCode,
            long timestamp,
            String label,
            boolean flag
    ) {
        this.flag = flag;
        this.label = label;
        // Ordinal minus one: a code whose ordinal is 1 is stored as 0.
        this.typeCode = ActionNames.ordinal(requestCode) - 1;
        this.stateCode = ActionNames.ordinal(resultCode) - 1;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // Each field is written as an id-and-size header followed by its value: ids 1 to 5 in
        // order, size 4 for the boolean and the ints, and size 8 for the long. finishObjectHeader
        // uses the returned start position to close the object.
        final int objectStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        ParcelWriter.writeString(parcel, 2, this.label);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.typeCode);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.stateCode);
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.finishObjectHeader(parcel, objectStart);
    }

    static {
        CREATOR = new PendingIntentCreator((byte) 13);
    }
}
