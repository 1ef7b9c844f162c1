/*
 * Parcelable holding an int status and a success flag, with its CREATOR supplied by a shared
 * ParcelableCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStatus extends ParcelableDefaults {

    public static final Parcelable.Creator<ParcelableStatus> CREATOR = new ParcelableCreator((byte) 12);
    public final int status;
    public final boolean success;

    public ParcelableStatus(int status, boolean success) {
        this.status = status;
        this.success = success;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // finishHeader needs the start position returned here to close the block, and each value
        // is preceded by its own writeHeader call, numbered 1 and 2.
        int start = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(status);
        ParcelWriter.writeHeader(dest, 2, 4);
        // The boolean is stored as the int 1 or 0.
        dest.writeInt(success ? 1 : 0);
        ParcelWriter.finishHeader(dest, start);
    }
}
