/*
 * Parcelable value object wrapping one long id. Two instances are equal exactly when their ids
 * match, and writing to a parcel stores only that long.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PeerId implements Parcelable {
    public static final Parcelable.Creator<PeerId> CREATOR = new ParcelCreator7((byte) 17);
    public final long id;

    public PeerId(long id) {
        this.id = id;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PeerId) {
            return this.id == ((PeerId) obj).id;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over one boxed Long gives 31 + Long.hashCode(id), so id 5 hashes to 36.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.id)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
    }
}
