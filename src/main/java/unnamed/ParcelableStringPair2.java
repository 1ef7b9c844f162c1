/*
 * Parcelable holding two mutable strings that writeToParcel stores as fields 2 and 3 inside an
 * object header. Its CREATOR is a ParcelCreator4 built with the byte 15.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringPair2 extends ParcelableDefaults {
    public static final Parcelable.Creator<ParcelableStringPair2> CREATOR = new ParcelCreator4((byte) 15);
    public String firstString;
    public String secondString;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned header handle must be passed to finishObjectHeader after the last field is
        // written, so every field write has to sit between these two calls.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, firstString);
        ParcelWriter.writeString(parcel, 3, secondString);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
