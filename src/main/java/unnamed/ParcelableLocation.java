/*
 * An immutable value of two ints and a label that writes itself to a Parcel as three numbered
 * fields inside one ParcelWriter block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableLocation extends ParcelableDefaults {
    public final int x;
    public final String label;
    public final int y;
    public static final Parcelable.Creator<ParcelableLocation> CREATOR = new ParcelableCreatorGroup((byte) 28);

    public ParcelableLocation(int x, int y, String label) {
        this.x = x;
        this.y = y;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // begin returns a position that end uses to close the block. Each int gets a header with
        // its field number and size 4, and the label is written as field 3.
        int start = ParcelWriter.begin(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.x);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.y);
        ParcelWriter.writeString(parcel, 3, this.label);
        ParcelWriter.end(parcel, start);
    }
}
