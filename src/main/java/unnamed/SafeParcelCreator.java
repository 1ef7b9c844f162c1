/*
 * Builds parcelables from a parcel according to a type tag fixed at construction. Only tag 22 is
 * handled, and it yields a ResponseInfoParcel; for any other tag both createFromParcel and
 * newArray throw IllegalArgumentException. Reading follows the safe-parcel layout: the object
 * header gives the end position, field headers are read until that position, and the position is
 * then checked to be exactly at that end.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The ads library's creator shared by several parcelables: the tag given at construction picks the
 * one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class SafeParcelCreator implements Parcelable.Creator {
    public final byte type;

    public SafeParcelCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 22: {
                // The returned end is where this object's data stops, so the loop never reads into
                // data that follows the object in the same parcel.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // A field missing from the parcel keeps its default here, so the type code stays 0
                // and each object field stays null.
                int typeCode = 0;
                String label = null;
                String responseId = null;
                ResponseInfoParcel parent = null;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Fields are matched by id rather than by order, so the writer may emit them
                    // in any sequence or leave some out.
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            typeCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            responseId = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            // Field 4 nests another ResponseInfoParcel, read through the same
                            // CREATOR, so a chain of parents is rebuilt recursively.
                            parent = SafeParcelReader.createParcelable(parcel, header, ResponseInfoParcel.CREATOR);
                            break;
                        case 5:
                            binder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        default:
                            // Ids other than 1 to 5 are skipped by their recorded size, which
                            // keeps data from writers with extra fields readable.
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // This fails if the field loop stopped anywhere other than exactly at end.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ResponseInfoParcel(typeCode, label, responseId, parent, binder);
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 22:
                return new ResponseInfoParcel[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
