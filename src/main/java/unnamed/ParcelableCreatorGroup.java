/*
 * Rebuilds a ParcelableLocation for tag 28 and makes arrays of it; any other tag throws in both
 * methods. Reading walks field headers up to the end position given by the object header. It
 * routes ids 1 to 3 into two ints and a string, skips the rest and checks that it stopped exactly
 * at the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class ParcelableCreatorGroup implements Parcelable.Creator {
    public final byte type;

    public ParcelableCreatorGroup(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            // Tag 28 is this class's own number; the same value in ParcelableCreator selects a
            // different class.
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Missing fields keep these values: a parcel with only field 3 set to "n" gives
                // ParcelableLocation(0, 0, "n").
                int x = 0;
                int y = 0;
                String label = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            x = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            y = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // A field whose size ran past the object's end makes this check fail.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableLocation(x, y, label);
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            // Mirrors the single branch of createFromParcel.
            case 28:
                return new ParcelableLocation[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
