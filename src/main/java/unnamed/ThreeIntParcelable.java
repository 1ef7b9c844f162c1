/*
 * A Parcelable holding three ints, created through ParcelCreator mode 1 and written as one framed
 * record.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ThreeIntParcelable extends ParcelableDefaults {
    public static final Parcelable.Creator<ThreeIntParcelable> CREATOR = new ParcelCreator((byte) 1);
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    public ThreeIntParcelable(int firstValue, int secondValue, int thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position from beginHeader is passed to endHeader to close the record. Each int is
        // preceded by writeHeader with field ids 2, 3 and 4 and the value 4, matching an int's
        // byte size, so a reader must use the same ids.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.firstValue);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.secondValue);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.thirdValue);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
}
