/*
 * Turns parcel data back into one of nine parcelable kinds, chosen by the byte tag fixed at
 * construction, and makes typed arrays of the same kind in newArray. Seven of the kinds are read
 * as safe-parcel objects: the object header gives the end position, tagged fields are read in any
 * order until that end, unknown ids are skipped, and a final check confirms that reading stopped
 * exactly at the end. Tags 3 and 19 instead hand the parcel to their class's constructor. Both
 * methods accept the same nine tags, so an unknown tag fails in either one.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class ParcelCreator4 implements Parcelable.Creator {
    /**
     * Selects the kind for both methods; it is only checked when a method runs, so a creator built
     * with an unknown tag throws IllegalArgumentException on first use rather than at
     * construction.
     */
    public final byte type;

    public ParcelCreator4(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            // Tag 3 has no safe-parcel header: the parcel goes to the constructor first and the
            // flag byte is read after it returns, so that byte must follow whatever the
            // constructor reads; any nonzero byte gives true.
            case 3: {
                CheckableSavedState state = new CheckableSavedState(parcel);
                state.checked = parcel.readByte() != 0;
                return state;
            }
            case 4: {
                // validateObjectHeader reads the object header and returns the absolute position
                // where this object's fields end; the loop below reads fields until it reaches
                // that position.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // A field missing from the data leaves its default here (null, false or 0), so
                // users of the result must allow for a null origin or null id arrays.
                IntFlagsParcelable origin = null;
                boolean enabled = false;
                boolean visible = false;
                int[] ids = null;
                int count = 0;
                int[] extraIds = null;
                // Fields may arrive in any order; if an id appears twice, the later value
                // overwrites the earlier one.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // The field id sits in the low 16 bits of the header, as ParcelWriter puts it
                    // there; the rest of the header carries the size.
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            origin = SafeParcelReader.createParcelable(parcel, header, IntFlagsParcelable.CREATOR);
                            break;
                        case 2:
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            visible = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            ids = SafeParcelReader.createIntArray(parcel, header);
                            break;
                        case 5:
                            count = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            extraIds = SafeParcelReader.createIntArray(parcel, header);
                            break;
                        default:
                            // An unknown id is skipped by its encoded size, so data written with
                            // extra fields still reads; only ids 1 to 6 are kept.
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // ensureAtEnd throws unless the position is exactly at the end, which catches a
                // field whose reader took more or fewer bytes than its header declared.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The six values go to the constructor in field-id order, 1 through 6.
                return new ParcelableState(origin, enabled, visible, ids, count, extraIds);
            }
            case 7: {
                // Only field 2 is read; data without it yields a ByteArrayParcelable holding null.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] data = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            data = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ByteArrayParcelable(data);
            }
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Tags 8, 15 and 21 create the object first and assign its fields as they are
                // read, so an absent field keeps whatever the no-argument constructor set.
                IdNamePair pair = new IdNamePair();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            pair.value = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            pair.name = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return pair;
            }
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ParcelableStringPair2 pair = new ParcelableStringPair2();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            pair.firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            pair.secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return pair;
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Without field 1 the result wraps a null Bundle.
                Bundle extras = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            extras = SafeParcelReader.createBundle(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BundleParcelable(extras);
            }
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // A missing field 2 leaves 0, the same as a written 0, so the two cases cannot be
                // told apart afterwards.
                int value = 0;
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
                return new ParcelableInt(value);
            }
            case 19:
                // Tag 19 reads with the class's own constructor, with no safe-parcel header and no
                // end check.
                return new DrmSchemeData(parcel);
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                StringPairParcel pair = new StringPairParcel();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            pair.key = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            pair.value = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return pair;
            }
            default:
                // Reached for any tag outside the nine handled above.
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Keeps the same tags as createFromParcel so an array made here has the element type that
        // createFromParcel returns for this tag.
        switch (this.type) {
            case 3:
                return new CheckableSavedState[size];
            case 4:
                return new ParcelableState[size];
            case 7:
                return new ByteArrayParcelable[size];
            case 8:
                return new IdNamePair[size];
            case 15:
                return new ParcelableStringPair2[size];
            case 16:
                return new BundleParcelable[size];
            case 17:
                return new ParcelableInt[size];
            case 19:
                return new DrmSchemeData[size];
            case 21:
                return new StringPairParcel[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
