/*
 * Checks the tag first, then walks the field headers up to the end recorded in the object header.
 * It stores each known id in a local, skips unknown ones and checks that the reader stopped
 * exactly at that end before building the record. Both methods reject every tag except 20 up
 * front.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A creator shared by several parcelables; the tag given at construction picks the one it reads.
 * Tag 20 is ParcelableRecord, read field by field as its writeToParcel writes them (ids 1 to 9);
 * no other tag is handed out.
 */
public final class ParcelableRecordCreator implements Parcelable.Creator {
    public final byte type;

    public ParcelableRecordCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The tag is checked before the object header is read, so a wrong tag leaves the parcel
        // position untouched.
        if (this.type != 20) {
            throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these values: a parcel carrying only ids 1, 2 and 3 as 2, 5 and 1
        // yields ParcelableRecord(2, 5, 1, 0, 0, null, null, 0, 0).
        int major = 0;
        int minor = 0;
        int patch = 0;
        long timestampMillis = 0;
        long durationMillis = 0;
        String label = null;
        String tag = null;
        int flags = 0;
        int priority = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    major = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    minor = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    patch = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    timestampMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    durationMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    flags = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    priority = SafeParcelReader.readInt(parcel, header);
                    break;
                // Unknown ids are skipped by their size, so extra fields do not break the read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails if the last field's size did not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow ids 1 to 9 in order.
        return new ParcelableRecord(major, minor, patch, timestampMillis, durationMillis, label, tag, flags, priority);
    }

    @Override
    public final Object[] newArray(int size) {
        // Same tag check as createFromParcel, so arrays are only made for the one kind this
        // creator reads.
        if (this.type != 20) {
            throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
        return new ParcelableRecord[size];
    }
}
