/*
 * Parcelable holding a name, a byte array and an int code, written as a tagged object: the name in
 * field 2, the data in field 3 and the code in field 4.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TaggedBytes extends ParcelableDefaults {
    public static final Parcelable.Creator<TaggedBytes> CREATOR = new SharedParcelCreator((byte) 17);
    public final int code;
    public final byte[] data;
    public final String name;

    public TaggedBytes(int code, String name, byte[] data) {
        this.name = name;
        this.data = data;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.writeByteArray(parcel, 3, this.data);
        // The int has no helper writer here, so its field header declares 4 bytes and the raw
        // writeInt must follow at once.
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.code);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
