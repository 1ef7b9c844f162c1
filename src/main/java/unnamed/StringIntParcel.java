/*
 * Parcelable value of one string and one int, written as a sized object with numbered fields;
 * reading goes through the shared creator selected by tag 10.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntParcel extends ParcelableDefaults {
    /**
     * Byte tag 10 selects this type's construction path inside the shared creator class.
     */
    public static final Parcelable.Creator<StringIntParcel> CREATOR = new ParcelCreator2((byte) 10);
    public final String text;
    public final int number;

    public StringIntParcel(String text, int number) {
        this.text = text;
        this.number = number;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start value returned here must be passed to finishObjectHeader after the last field
        // so the object is closed around them.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field 1 carries the string and field 2 the int, the reverse of the int-first layout used
        // for the other parcel type.
        ParcelWriter.writeString(parcel, 1, this.text);
        // The int field is announced with a 4-byte size before its value is written raw.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.number);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
