/*
 * An immutable pair of ints written to a Parcel in a field-header layout, with field ids 1 and 2.
 * Its CREATOR is the shared ParcelCreator3 selected by type 6.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableIntPair extends ParcelableDefaults {
    public static final Parcelable.Creator<ParcelableIntPair> CREATOR = new ParcelCreator3((byte) 6);
    public final int first;
    public final int second;

    public ParcelableIntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns the position that finishObject needs, so these two calls must
        // bracket all field writes.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Each int field is preceded by a header holding its id and a size of 4.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.first);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.second);
        ParcelWriter.finishObject(parcel, start);
    }
}
