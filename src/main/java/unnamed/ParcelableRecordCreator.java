package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class ParcelableRecordCreator implements Parcelable.Creator {
    public final byte type;

    public ParcelableRecordCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int major = 0, minor = 0, patch = 0, flags = 0, priority = 0;
                long timestampMillis = 0, durationMillis = 0;
                String label = null, tag = null;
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
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableRecord(major, minor, patch, timestampMillis, durationMillis, label, tag, flags, priority);
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 20:
                return new ParcelableRecord[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
