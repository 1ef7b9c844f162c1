/*
 * Builds parcelables from a Parcel, with the type byte choosing which one. Type 0 reads a
 * safe-parcel object whose field 1 is a boolean and wraps it in a BooleanParcelable2. Any other
 * type makes both methods throw.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class BooleanParcelableCreator implements Parcelable.Creator {
    public final byte type;

    public BooleanParcelableCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                // The header check returns the parcel position where this object ends, and the
                // loop reads fields until it reaches that position.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            // If field 1 is absent, the value stays false.
                            value = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            // Unknown field ids are skipped by their header's length, so extra
                            // fields written by the other side do not stop the read.
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // Checks that reading stopped exactly at the object's end.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BooleanParcelable2(value);
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new BooleanParcelable2[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
