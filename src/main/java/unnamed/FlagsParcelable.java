/*
 * Parcelable that carries five booleans in the safe-parcel layout. The layout is a header block,
 * then for each flag a field id from 1 to 5 with a size of 4, followed by the flag written as int
 * 1 or 0. The CREATOR builds instances back from a parcel, so the field ids and their order here
 * must stay in step with it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class FlagsParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<FlagsParcelable> CREATOR = new PendingIntentCreator((byte) 27);
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final boolean flagD;
    public final boolean flagE;

    public FlagsParcelable(
            boolean flagA, boolean flagB, boolean flagC, boolean flagD, boolean flagE) {
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.flagD = flagD;
        this.flagE = flagE;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // headerStart is kept so that endHeader can close the block opened here once every field
        // has been written.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeField(parcel, 1, 4);
        int value = this.flagA ? 1 : 0;
        parcel.writeInt(value);
        ParcelWriter.writeField(parcel, 2, 4);
        value = this.flagB ? 1 : 0;
        parcel.writeInt(value);
        ParcelWriter.writeField(parcel, 3, 4);
        value = this.flagC ? 1 : 0;
        parcel.writeInt(value);
        ParcelWriter.writeField(parcel, 4, 4);
        value = this.flagD ? 1 : 0;
        parcel.writeInt(value);
        ParcelWriter.writeField(parcel, 5, 4);
        value = this.flagE ? 1 : 0;
        parcel.writeInt(value);
        ParcelWriter.endHeader(parcel, headerStart);
    }
}
