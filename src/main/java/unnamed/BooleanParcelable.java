/*
 * Parcelable wrapper for one boolean, compared and hashed by that value alone and written as a
 * single int field inside a safe-parcel object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class BooleanParcelable extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new ParcelCreator7((byte) 25);
    public final boolean value;

    public BooleanParcelable(boolean value)
    {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (!(obj instanceof BooleanParcelable))
        {
            return false;
        }
        BooleanParcelable other = (BooleanParcelable) obj;
        return this.value == other.value;
    }

    @Override
    public final int hashCode()
    {
        return Arrays.hashCode(new Object[] {Boolean.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // Field 1 is declared with a 4-byte size and holds 1 for true or 0 for false; the header
        // opened here is finished last so its length covers the field.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        int i2 = 0;
        ParcelWriter.writeHeader(parcel, 1, 4);
        if (this.value)
        {
            i2 = 1;
        }
        parcel.writeInt(i2);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
