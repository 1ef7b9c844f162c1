/*
 * Parcelable pair of ints, written as a block with a header and two tagged int fields; CREATOR is
 * ParcelCreator variant 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntPair5 extends ParcelableDefaults {
    public static final Parcelable.Creator<IntPair5> CREATOR = new ParcelCreator((byte)3);
    public final int first;
    public final int second;

    public IntPair5(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value beginHeader returns must reach finishHeader, which closes the block after both
        // fields.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Field ids 2 and 3 each declare 4 bytes, the size of one int.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.first);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.second);
        ParcelWriter.finishHeader(parcel, header);
    }
}
