/*
 * The type byte picks which of four parcelables a parcel is read back into: 4, 22, 23 or 24. Each
 * case reads the object header to get the end position, loops over field headers dispatching on
 * field id, skips unknown ids, and checks that reading stopped exactly at the end. Any other type
 * makes both createFromParcel and newArray throw IllegalArgumentException.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class BooleanCreator implements Parcelable.Creator {
    /**
     * This is fixed at construction, so one creator always produces the same class.
     */
    public final byte type;

    public BooleanCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 4: {
                // This is the absolute position where this object's data ends, which keeps the
                // loop inside it even when more data follows in the parcel.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            // If field 1 is absent, the parcelable is built with a null Intent.
                            intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                            break;
                        default:
                            // Unknown ids are skipped by their recorded size, so a parcel with
                            // extra fields still reads.
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // Fails unless the reads stopped exactly at end, which catches a field size that
                // does not match the data.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IntentParcelable(intent);
            }
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ParcelableInfo info = new ParcelableInfo();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            // Only ids 2 and 3 are read. Fields that are left out keep the
                            // defaults of a fresh ParcelableInfo.
                            info.code = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            info.label = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return info;
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Stays false unless field 1 is present.
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            value = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BooleanParcelable4(value);
            }
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Fields 2 and 3 fill flags and extras, and any that are absent keep the defaults
                // of a fresh ParcelableInfo2.
                ParcelableState2 state = new ParcelableState2();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            state.flags = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            state.extras = SafeParcelReader.createBundle(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return state;
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 4:
                // Each array has the class that createFromParcel returns for the same type.
                return new IntentParcelable[size];
            case 22:
                return new ParcelableInfo[size];
            case 23:
                return new BooleanParcelable4[size];
            case 24:
                return new ParcelableState2[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
