/*
 * Holds an int id and two strings. It writes them to a Parcel as one framed object with fields
 * numbered 1 to 3, and CREATOR rebuilds instances using ParcelCreator3 with selector 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableTriple
extends ParcelableDefaults {
    public static final Parcelable.Creator<ParcelableTriple> CREATOR = new ParcelCreator3((byte)1);
    public final int id;
    public final String tag;
    public final String label;

    public ParcelableTriple(int id, String tag, String label) {
        this.id = id;
        this.tag = tag;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        // The id is written directly with parcel.writeInt, so field 1's header is written by hand
        // first; the string helper takes the field number itself.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.id);
        ParcelWriter.writeString(parcel, 2, this.tag);
        ParcelWriter.writeString(parcel, 3, this.label);
        // Must get the position returned by beginObject, so the frame that is closed is the one
        // opened above.
        ParcelWriter.endObject(parcel, start);
    }
}
