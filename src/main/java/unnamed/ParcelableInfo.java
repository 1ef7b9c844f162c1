/*
 * Parcelable pair of an int code and a string label. Instances are created through a
 * BooleanCreator with selector 22 and written inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableInfo extends ParcelableDefaults {
    public static final Parcelable.Creator<ParcelableInfo> CREATOR = new BooleanCreator((byte) 22);
    public int code;
    public String label;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        int code = this.code;
        // Field 2 gets a header giving a 4-byte size before its int value. The label is written as
        // field 3.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(code);
        ParcelWriter.writeString(parcel, 3, this.label);
        // finishObjectHeader takes the position returned by beginObjectHeader, so it must come
        // after every field has been written.
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
