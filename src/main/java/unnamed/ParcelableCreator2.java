/*
 * Rebuilds one parcelable kind, ParcelableInt2, for tag 18, and makes arrays of it; any other tag
 * throws in both methods. Parsing walks the field headers up to the object's end and keeps only
 * field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class ParcelableCreator2 implements Parcelable.Creator {
    public final byte type;

    public ParcelableCreator2(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        // Only id 2 is read; id 1 and all others are skipped, so a parcel with no
                        // field 2 gives ParcelableInt2(0).
                        case 2:
                            value = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // Fails if the reader did not stop exactly at the object's end.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableInt2(value);
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            // Must match the class that createFromParcel builds for tag 18.
            case 18:
                return new ParcelableInt2[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
