/*
 * Parcelable value of one int and one string, written as a sized object with numbered fields;
 * reading goes through the shared creator selected by tag 7.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntStringParcel extends ParcelableDefaults {
    /**
     * The byte tag selects which construction path the shared creator class uses for this type.
     */
    public static final Parcelable.Creator<IntStringParcel> CREATOR = new ParcelCreators((byte) 7);
    public final int number;
    public final String text;

    public IntStringParcel(int number, String text) {
        this.number = number;
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must reach finishObjectHeader after all fields are written,
        // so the object is closed around them.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field 2 is announced with a 4-byte size before its int is written raw.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.number);
        ParcelWriter.writeString(parcel, 3, this.text);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
