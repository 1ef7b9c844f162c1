/*
 * Wraps a non-null JSON string as a Parcelable. writeToParcel writes the string as field 2 inside
 * an object header through ParcelWriter, and CREATOR is a ParcelCreator3 built with type 28.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class JsonParcelable extends ParcelableDefaults
{
    public static final Parcelable.Creator<JsonParcelable> CREATOR;
    public final String json;

    static
    {
        CREATOR = new ParcelCreator3((byte) 28);
    }

    public JsonParcelable(final String json)
    {
        Preconditions2.checkNotNull(json, "json must not be null");
        this.json = json;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags)
    {
        // The value returned here is passed to finishObjectHeader to close the same header.
        final int objectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, json);
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
