/*
 * Immutable group of eleven settings values that can be written to a Parcel in a field-numbered
 * layout. One constructor takes every value directly; another derives them from an Id3Frame.
 * writeToParcel emits each field under its number between an object start and end, and CREATOR
 * rebuilds instances from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSettings
    extends ParcelableDefaults {
    public final int type;
    public final boolean enabled;
    public final int count;
    public final boolean flagged;
    public final int level;
    public final RequestPolicy extra;
    public final boolean active;
    public final int limit;
    public final int offset;
    public final boolean hidden;
    public final int priority;

    public static final Parcelable.Creator<ParcelableSettings> CREATOR =
        new ParcelCreator((byte) 15);

    public ParcelableSettings(
        int type,
        boolean enabled,
        int count,
        boolean flagged,
        int level,
        RequestPolicy extra,
        boolean active,
        int limit,
        int offset,
        boolean hidden,
        int priority) {
        this.type = type;
        this.enabled = enabled;
        this.count = count;
        this.flagged = flagged;
        this.level = level;
        this.extra = extra;
        this.active = active;
        this.limit = limit;
        this.hidden = hidden;
        this.offset = offset;
        this.priority = priority;
    }

    /**
     * Frame values map to fields in order. Type is always 4, offset and priority are 0, and hidden
     * is false. extra stays null unless the frame has an id, in which case the id is wrapped in a
     * new RequestPolicy.
     */
    public ParcelableSettings(Id3Frame tag3) {
        this(
            4,
            tag3.hasProtection,
            tag3.consumed,
            tag3.hasExtendedHeader,
            tag3.paddingSize,
            tag3.id != null ? new RequestPolicy((FlagsBuilder2) tag3.id) : null,
            tag3.hasFooter,
            tag3.size,
            0,
            false,
            0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginObject is handed to endObject, which closes the object
        // around all the fields written in between.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Each primitive is preceded by a header holding its field number and a size of 4, and
        // booleans go out as int 1 or 0. Field 6 instead carries the nested policy through
        // writeParcelable. Changing any field number changes the parcel layout.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.flagged ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.level);
        ParcelWriter.writeParcelable(parcel, 6, this.extra, i);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.active ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.limit);
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.offset);
        ParcelWriter.writeHeader(parcel, 10, 4);
        parcel.writeInt(this.hidden ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 11, 4);
        parcel.writeInt(this.priority);
        ParcelWriter.endObject(parcel, start);
    }
}
