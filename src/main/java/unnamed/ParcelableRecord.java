/*
 * Holds an immutable record of three ints, two longs, two strings and two more ints, and writes it
 * to a Parcel as numbered fields in a fixed order. CREATOR is a ParcelableRecordCreator built with
 * 20.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends ParcelableDefaults {
    public final int major;
    public final int minor;
    public final int patch;
    public final long timestampMillis;
    public final long durationMillis;
    public final String label;
    public final String tag;
    public final int flags;
    public final int priority;

    public ParcelableRecord(int major, int minor, int patch, long timestampMillis,
                            long durationMillis, String label, String tag, int flags, int priority) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.timestampMillis = timestampMillis;
        this.durationMillis = durationMillis;
        this.label = label;
        this.tag = tag;
        this.flags = flags;
        this.priority = priority;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginHeader returns a start position that finishHeader needs at the end. Fields 1 to 9
        // follow in order: each int gets a size-4 header and each long a size-8 header before its
        // value, and the strings use writeString with ids 6 and 7.
        int start = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.major);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.minor);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.patch);
        ParcelWriter.writeHeader(dest, 4, 8);
        dest.writeLong(this.timestampMillis);
        ParcelWriter.writeHeader(dest, 5, 8);
        dest.writeLong(this.durationMillis);
        ParcelWriter.writeString(dest, 6, this.label);
        ParcelWriter.writeString(dest, 7, this.tag);
        ParcelWriter.writeHeader(dest, 8, 4);
        dest.writeInt(this.flags);
        ParcelWriter.writeHeader(dest, 9, 4);
        dest.writeInt(this.priority);
        // Must come after every field and be given the start from beginHeader; the flags parameter
        // of this method is never written.
        ParcelWriter.finishHeader(dest, start);
    }

    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableRecordCreator((byte)20);
}
