/*
 * Immutable Parcelable holding one boolean; equals and hashCode depend only on that boolean.
 * writeToParcel stores it as field 1 inside an object header that it opens and closes through
 * ParcelWriter. CREATOR is one BooleanParcelableCreator, built once in the static initializer.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable2 extends ParcelableDefaults {
    public static final Parcelable.Creator<BooleanParcelable2> CREATOR;
    public final boolean value;

    static {
        CREATOR = new BooleanParcelableCreator((byte) 0);
    }

    public BooleanParcelable2(boolean value) {
        super();
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result;
        if (!(o instanceof BooleanParcelable2)) {
            return false;
        }

        if (this.value != ((BooleanParcelable2) o).value) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        Object[] values = new Object[1];
        values[0] = Boolean.valueOf(this.value);
        return Arrays.hashCode(values);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        // The boolean is written as an int, 1 for true and 0 for false, so whatever reads field 1
        // back must read an int.
        parcel.writeInt(this.value ? 1 : 0);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
