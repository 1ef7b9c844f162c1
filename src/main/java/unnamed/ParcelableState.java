/*
 * Parcelable record holding an origin parcelable, two flags, two int arrays and a count.
 * writeToParcel lays these out in safe-parcel form, with field ids 1 to 6 inside one object
 * header. CREATOR is a ParcelCreator4 built with tag 4.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableState extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator4(
            (byte) 4
    );

    public final IntFlagsParcelable origin;
    public final boolean enabled;
    public final boolean visible;
    public final int[] ids;
    public final int count;
    public final int[] extraIds;


    public ParcelableState(IntFlagsParcelable origin, boolean enabled, boolean visible, int[] ids, int count, int[] extraIds) {
        this.origin = origin;
        this.enabled = enabled;
        this.visible = visible;
        this.ids = ids;
        this.count = count;
        this.extraIds = extraIds;
    }


    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is passed to finishObjectHeader after the last field, so the
        // header can be completed around all six fields.
        int startPos = ParcelWriter.beginObjectHeader(parcel, 20293);

        ParcelWriter.writeParcelable(parcel, 1, this.origin, flags);
        // Booleans and the count are written as 4-byte ints under an explicit header, with
        // booleans stored as 1 or 0.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.visible ? 1 : 0);
        ParcelWriter.writeIntArray(parcel, 4, this.ids);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeIntArray(parcel, 6, this.extraIds);
        ParcelWriter.finishObjectHeader(parcel, startPos);
    }
}
