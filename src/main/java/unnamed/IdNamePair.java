package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IdNamePair extends c5
{
    public static final Parcelable.Creator<IdNamePair> CREATOR;
    public int value;
    public String name;
    
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // The position returned by ink.s is closed by ink.t after the last field, so every field
        // must be written between the two calls.
        final int headerPosition = ink.s(parcel, 20293);
        final int value = this.value;
        // Field 2 is a header followed by the raw int; field 3 carries the name.
        ink.r(parcel, 2, 4);
        parcel.writeInt(value);
        ink.m(parcel, 3, this.name);
        ink.t(parcel, headerPosition);
    }
    
    static {
        CREATOR = new ParcelCreator4((byte)8);
    }
}
