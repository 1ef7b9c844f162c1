/*
 * Rebuilds one of four parcelable kinds chosen by the construction tag and makes arrays of that
 * kind. Tags 22 and 25 read a safe-parcel object only to skip every field and check its end, and
 * return an object built without any read data. Tag 29 reads three safe-parcel fields, while tag
 * 17 reads a raw int after the class's constructor has taken the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads back as its writeToParcel wrote it, and that newArray makes.
 */
public final class ParcelCreatorString implements Parcelable.Creator {
    /**
     * Checked only when a method runs; an unknown value throws IllegalArgumentException in both
     * methods.
     */
    public final byte type;

    public ParcelCreatorString(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // The inner switch has only a default, so every field is skipped by its size; the
                // header read and end check still consume the whole object, so later reads start
                // after it.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SafeParcelData();
            }
            case 17: {
                SelectedPositionState state = new SelectedPositionState(parcel);
                // The int is read after the constructor returns, so it must follow whatever the
                // constructor reads.
                state.selectedPosition = parcel.readInt();
                return state;
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    // Same effect as tag 22: each field is skipped, and nothing is kept.
                    SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new EmptyParcelable();
            }
            case 29: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Fields 1 and 3 are ints that default to 0, and field 2 is a string that defaults
                // to null.
                int id = 0;
                int count = 0;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            id = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            name = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            count = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor order is id, count, name, which is fields 1, 3, 2 rather than id
                // order.
                return new NamedIntParcelable(id, count, name);
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 22:
                return new SafeParcelData[size];
            case 17:
                return new SelectedPositionState[size];
            case 25:
                return new EmptyParcelable[size];
            case 29:
                return new NamedIntParcelable[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
