/*
 * An immutable holder of three ints and two booleans written to a Parcel through ParcelWriter,
 * with CREATOR supplied by ParcelCreator2 in mode 6. Constructor arguments come in a different
 * order from the fields: valueA, valueD, valueE, then the two flags.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntFlagsParcelable extends ParcelableDefaults {

    public static final Parcelable.Creator<IntFlagsParcelable> CREATOR = new ParcelCreator2((byte) 6);

    public final int valueA;
    public final boolean flagB;
    public final boolean flagC;
    public final int valueD;
    public final int valueE;

    public IntFlagsParcelable(int valueA, int valueD, int valueE, boolean flagB, boolean flagC) {
        this.valueA = valueA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.valueD = valueD;
        this.valueE = valueE;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int startPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each value follows a writeFieldHeader call with ids 1 to 5 in field order; booleans
        // travel as int 1 or 0, and the header begun above is closed last.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(valueA);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(flagB ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(flagC ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(valueD);
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(valueE);
        ParcelWriter.finishObjectHeader(parcel, startPosition);
    }
}
