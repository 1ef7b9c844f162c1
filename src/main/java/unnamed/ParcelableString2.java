/*
 * Wraps a single string as a Parcelable, writing it as field 1 inside a header block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableString2 extends ParcelableDefaults {
    public static final Parcelable.Creator<ParcelableString2> CREATOR = new ParcelCreator((byte)0);
    public final String value;

    public ParcelableString2(String value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishHeader needs the start position returned here to close the block, so field 1 must
        // be written between the two calls.
        int parcelStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.value);
        ParcelWriter.finishHeader(parcel, parcelStart);
    }
}
