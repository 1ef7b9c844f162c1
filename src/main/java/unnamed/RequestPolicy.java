/*
 * Writes three booleans as fields 2, 3 and 4 of one parcelled object, in that order.
 */
package unnamed;

import android.os.Parcel;

/** Three request flags sent inside an ad request's parcel (fields 2 to 4, each an int of 1 or 0). */
public final class RequestPolicy extends ParcelableDefaults {

    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;

    public RequestPolicy(boolean flagOne, boolean flagTwo, boolean flagThree) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
    }

    /**
     * Takes the three flags from a FlagsBuilder2 in the same order the main constructor stores
     * them.
     */
    public RequestPolicy(FlagsBuilder2 flags) {
        this(flags.flagOne, flags.flagTwo, flags.flagThree);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position that beginObject returns must go back to endObject, so these two
        // calls must enclose every field write.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Each header gives the field number and a size of 4, the byte count of the int that
        // follows it.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.flagOne ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flagTwo ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.flagThree ? 1 : 0);
        ParcelWriter.endObject(parcel, start);
    }
}
