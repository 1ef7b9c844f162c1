/*
 * Rebuilds parcelables from a parcel in the services library's safe-parcel format, choosing what
 * to build by the type tag fixed at construction. Only tag 17 is handled: createFromParcel reads
 * its fields by id into a TaggedBytes, and newArray makes arrays of that type. Any other tag makes
 * both methods throw IllegalArgumentException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class SharedParcelCreator implements Parcelable.Creator {
    public final byte type;

    public SharedParcelCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 17: {
                // validateObjectHeader reads the object header and returns the parcel position
                // where this object's fields end, and the loop reads fields until it reaches that
                // position.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Fields missing from the parcel keep these defaults: null name, null data and
                // code 0.
                String name = null;
                byte[] data = null;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // If a field id appears twice, the last value read wins.
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            name = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            data = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        case 4:
                            code = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            // Unknown ids are skipped by the length in their header, so the loop
                            // stays aligned on the next field.
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // Fails unless reading stopped exactly at the end the header gave.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new TaggedBytes(code, name, data);
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 17:
                return new TaggedBytes[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
