/*
 * Carries an int key and a ParcelableData value across Android parcels. writeToParcel frames them
 * as one object, with the key under field number 2 and the value under field number 3. It closes
 * the object with the position that beginObjectHeader returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelablePair extends ParcelableDefaults {
    public final int key;
    public final ParcelableData value;

    @Override
    public final void writeToParcel(Parcel dest, int parcelableFlags) {
        int headerPosition = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.key);
        ParcelWriter.writeParcelable(dest, 3, this.value, parcelableFlags);
        ParcelWriter.finishHeader(dest, headerPosition);
    }

    public static final Parcelable.Creator<ParcelablePair> CREATOR = new ParcelCreator3((byte) 22);

    public ParcelablePair(int key, ParcelableData value) {
        this.key = key;
        this.value = value;
    }
}
