/*
 * Parcelable value made of a version, a flags integer and a byte payload, written field by field.
 * CREATOR is a ParcelCreator selected by byte 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelPayload> CREATOR = new ParcelCreator((byte) 2);

    public final byte[] payload;
    public final int flags;
    public final int version;

    public ParcelPayload(int version, int flags, byte[] payload) {
        this.version = version;
        this.flags = flags;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObject needs the start position that beginObject returns. Fields 1 and 2 each get
        // a header with size 4 before their int, and field 3 holds the payload bytes. Their field
        // numbers and order are what a reader sees.
        int s = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.writeBytes(parcel, 3, this.payload);
        ParcelWriter.finishObject(parcel, s);
    }
}
