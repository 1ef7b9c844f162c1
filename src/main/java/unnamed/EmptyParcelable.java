/*
 * A Parcelable with no fields: writeToParcel writes only an empty ParcelWriter block, opened by
 * begin and closed by end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelable extends ParcelableDefaults {
    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new ParcelCreatorString((byte) 25);

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int sizePosition = ParcelWriter.begin(out, 20293);
        ParcelWriter.end(out, sizePosition);
    }
}
