/*
 * Parcelable holder of one boolean that is compared and hashed by that value and written as a
 * single int field inside a header block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable3 extends ParcelableDefaults {
    public static final Parcelable.Creator<BooleanParcelable3> CREATOR = new ParcelCreator((byte) 8);
    public final boolean value;

    public BooleanParcelable3(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanParcelable3)) {
            return false;
        }
        return this.value == ((BooleanParcelable3) obj).value;
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, giving 31 + Boolean.hashCode: 1262 for true and 1268 for
        // false.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader is needed by endHeader, so every field write must
        // sit between these two calls.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        // Writes true as 1 and false as 0, filling the 4-byte int size declared in the field
        // header.
        parcel.writeInt(this.value ? 1 : 0);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
}
