/*
 * An immutable id, name and count written to a Parcel through ParcelWriter, with CREATOR from
 * ParcelCreatorString in mode 29.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedIntParcelable extends ParcelableDefaults {

    public static final Parcelable.Creator<NamedIntParcelable> CREATOR = new ParcelCreatorString((byte) 29);

    public final int id;
    public final String name;
    public final int count;

    /**
     * Arguments come as id, count, name, while the fields and parcel order are id, name, count.
     */
    public NamedIntParcelable(int id, int count, String name) {
        super();

        this.id = id;
        this.name = name;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int startPosition = ParcelWriter.beginObjectHeader(parcel, 20293);

        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(id);

        // The string goes through ParcelWriter.writeString under id 2 instead of a header followed
        // by writeInt.
        ParcelWriter.writeString(parcel, 2, name);

        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(count);

        ParcelWriter.finishObjectHeader(parcel, startPosition);
    }
}
