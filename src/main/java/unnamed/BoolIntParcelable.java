/*
 * A parcelable pair of a boolean and an int, written as a framed object with numbered fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BoolIntParcelable
extends ParcelableDefaults {
    public static final Parcelable.Creator<BoolIntParcelable> CREATOR;
    public final boolean enabled;
    public final int value;

    static {
        CREATOR = (Parcelable.Creator)new ParcelableCreator((byte) 6);
    }

    public BoolIntParcelable(final int value, final boolean enabled) {
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // beginObject returns the start position that endObject needs to close the frame. Field 1
        // stores enabled as 1 or 0 and field 2 stores value, each behind a 4-byte-size header.
        final int s = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        ParcelWriter.endObject(parcel, s);
    }
}
