/*
 * Rebuilds the single kind for tag 7, an int and a string read as safe-parcel fields 2 and 3 up to
 * the object's end, and makes arrays of it; any other tag throws IllegalArgumentException in both
 * methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class ParcelCreators implements Parcelable.Creator {
    /**
     * Only 7 is accepted, but the value is not checked until a method runs.
     */
    public final byte type;

    public ParcelCreators(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // An absent field leaves 0 or null; unknown ids, including id 1, are skipped by
                // their size.
                int number = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            number = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            text = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The int and the string are passed to the constructor in that order.
                return new IntStringParcel(number, text);
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 7:
                return new IntStringParcel[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
