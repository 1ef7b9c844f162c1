/*
 * A parcelable wrapper of one string, possibly null, whose equality and hash follow that string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableString extends ParcelableDefaults {
    public static final Parcelable.Creator<ParcelableString> CREATOR = new MessengerCreator((byte) 27);
    public final String value;

    public ParcelableString(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ParcelableString)) {
            return false;
        }
        return ObjectsUtil.equal(this.value, ((ParcelableString) obj).value);
    }

    @Override
    public final int hashCode() {
        // The hash is taken over a one-element array, so a null value hashes without failing.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The string is written as field 2, between begin and end, and end gets the start position
        // that begin returned.
        int start = ParcelWriter.begin(dest, 20293);
        ParcelWriter.writeString(dest, 2, this.value);
        ParcelWriter.end(dest, start);
    }
}
