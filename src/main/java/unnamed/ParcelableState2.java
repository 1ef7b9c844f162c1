/*
 * Parcelable holder of an int flags value and a Bundle of extras, written as fields 2 and 3 and
 * read back by CREATOR.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState2 extends ParcelableDefaults {
    public int flags;
    public Bundle extras;

    public static final Parcelable.Creator<ParcelableState2> CREATOR = new BooleanCreator((byte) 24);

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginHeader(out, 20293);
        // The int goes out after a header for field 2 with size 4, matching writeInt.
        int value = this.flags;
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(value);
        ParcelWriter.writeBundle(out, 3, this.extras);
        ParcelWriter.finishHeader(out, start);
    }
}
