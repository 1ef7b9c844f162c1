/*
 * Parcelable pair of an int code and a string name, written as numbered fields: the code as field
 * 2 and the name as field 3, inside a header that begins before and ends after them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionedName extends ParcelableDefaults {
    public static final Parcelable.Creator<VersionedName> CREATOR = new ParcelCreator3((byte) 21);
    public final int code;
    public final String name;

    public VersionedName(int code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here must be passed to endHeader to close the header.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 3, this.name);
        ParcelWriter.endHeader(parcel, start);
    }
}
