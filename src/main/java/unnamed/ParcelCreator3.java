/*
 * Rebuilds five small value types from SafeParcel-encoded parcels, chosen by the byte tag held in
 * the instance. Every branch of createFromParcel runs the same cycle: it reads the object header
 * for the payload end, reads field headers up to that end, keeps the ids it maps and skips the
 * rest. It then confirms that the position stopped exactly at the end. Tags 21 and 23 share
 * numbers with ParcelCreator2 but build different types here, so a tag only has meaning together
 * with its creator class. newArray mirrors the same five tags.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class ParcelCreator3 implements Parcelable.Creator {
    /**
     * Fixed per instance. Tags other than 1, 6, 21, 23 and 28 construct without error but make
     * both methods throw IllegalArgumentException.
     */
    public final byte type;

    public ParcelCreator3(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int id = 0;
                String tag = null;
                String label = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            id = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            tag = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field ids 1 to 3. A missing int field gives 0 and a missing
                // string field gives null.
                return new ParcelableTriple(id, tag, label);
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int first = 0;
                int second = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            first = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            second = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Both ints default to 0, so an absent field cannot be told apart from a written
                // zero.
                return new ParcelableIntPair(first, second);
            }
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        // Mapped ids start at 2, so an id 1 entry is skipped by the default
                        // branch.
                        case 2:
                            code = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            name = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Note that the code from id 2 comes before the name from id 3 in the constructor
                // call.
                return new VersionedName(code, name);
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                // With a single mapped id, a parcel that holds only other fields still succeeds
                // and yields 0.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            value = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The value comes from field id 2 only. Any other fields in the object have
                // already been skipped by the loop.
                return new IntParcelable(value);
            }
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // The string is passed through unchanged and is not parsed in this method. It
                // stays null when id 2 is missing.
                String json = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            json = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new JsonParcelable(json);
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 1:
                return new ParcelableTriple[size];
            case 6:
                return new ParcelableIntPair[size];
            case 21:
                return new VersionedName[size];
            case 23:
                return new IntParcelable[size];
            case 28:
                return new JsonParcelable[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
