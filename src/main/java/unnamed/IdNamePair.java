package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class IdNamePair extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<IdNamePair> CREATOR;
    public int value;
    public String name;
    
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // The position returned by ParcelWriter.beginObjectHeader is closed by ParcelWriter.finishObjectHeader after the last field, so every field
        // must be written between the two calls.
        final int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        final int value = this.value;
        // Field 2 is a header followed by the raw int; field 3 carries the name.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(value);
        ParcelWriter.writeString(parcel, 3, this.name);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
    
    static {
        CREATOR = new ParcelCreator4((byte)8);
    }
}
