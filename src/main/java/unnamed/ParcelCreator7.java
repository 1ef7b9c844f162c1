/*
 * Rebuilds one of eight parcelable kinds from parcel data, the kind fixed by the byte tag given at
 * construction, and makes arrays of that kind in newArray. Seven kinds are safe-parcel objects,
 * read by field id up to the end position taken from the object header, with unknown ids skipped
 * and an end check afterwards; tag 17 instead reads one raw long. Several fields nest other
 * parcelables, which are read through those classes' own CREATOR objects within the field's
 * declared size. An unknown tag throws IllegalArgumentException in both methods.
 */
package unnamed;

import android.accounts.Account;
import android.graphics.Point;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class ParcelCreator7 implements Parcelable.Creator {
    /**
     * Selects the kind for both methods; it is not validated at construction, only when a method
     * runs.
     */
    public final byte type;

    public ParcelCreator7(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 4: {
                // The returned end is an absolute position, so fields are read while dataPosition
                // is below it, whatever preceded this object in the parcel.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // The payload starts empty and is filled as fields arrive; any id that never
                // appears keeps the value the no-argument constructor gave it.
                ChatLocationPayload payload = new ChatLocationPayload();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            payload.kind = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            payload.label = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            payload.detail = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            payload.level = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            // createTypedArray reads a count and then, for each item, a marker
                            // that is 0 for a null item, followed by the Point itself.
                            payload.points = SafeParcelReader.createTypedArray(parcel, header, Point.CREATOR);
                            break;
                        case 7:
                            // A nested parcelable is built by the given CREATOR from the bytes of
                            // this field; it stays null when the field is absent.
                            payload.origin = SafeParcelReader.createParcelable(parcel, header, ParcelableRecord.CREATOR);
                            break;
                        case 8:
                            payload.target = SafeParcelReader.createParcelable(parcel, header, IdNamePair.CREATOR);
                            break;
                        case 11:
                            payload.meta = SafeParcelReader.createParcelable(parcel, header, StringPairParcel.CREATOR);
                            break;
                        case 16:
                            payload.payload = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        case 17:
                            payload.enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            // Fields 9, 10 and 12 to 15 hold parcelables that no class in the tree reads back.
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // Throws unless reading ended exactly at the object's end, so a field size that
                // disagrees with its reader is reported here.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return payload;
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Tag 7 keeps both strings in locals and passes them to the constructor in id
                // order: field 1 first, then field 2.
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            first = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            second = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StringPair(first, second);
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String name = null;
                // A missing field 2 gives an Event whose value is 0, and a missing field 1 gives a
                // null name.
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            name = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            value = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Event(name, value);
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Fields 3 and 4 are read through the DataHolder and ParcelFileDescriptor creators
                // and may stay null; dataSize stays 0 when field 5 is absent.
                ParcelableFileData data = new ParcelableFileData();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            data.name = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            data.dataHolder = SafeParcelReader.createParcelable(parcel, header, DataHolder.CREATOR);
                            break;
                        case 4:
                            data.fileDescriptor = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                            break;
                        case 5:
                            data.dataSize = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            data.payload = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return data;
            }
            case 17: {
                // Tag 17 reads one raw long with no safe-parcel header or end check, so its writer
                // must have put exactly one long at this point.
                return new PeerId(parcel.readLong());
            }
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Both timestamps default to 0 when absent; field 1 becomes the first constructor
                // argument and field 2 the second.
                long lastSignInTimestamp = 0;
                long creationTimestamp = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            lastSignInTimestamp = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 2:
                            creationTimestamp = SafeParcelReader.readLong(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new UserTimestamps(lastSignInTimestamp, creationTimestamp);
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // A missing field 1 gives false.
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
                return new BooleanParcelable(value);
            }
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // scopes, accountType and account stay null when absent, and requiresApproval
                // stays false.
                Scope[] scopes = null;
                String accountType = null;
                boolean requiresApproval = false;
                Account account = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            // Each Scope in the array is built by Scope.CREATOR, behind the same
                            // per-item null marker used for typed arrays.
                            scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        case 2:
                            accountType = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            requiresApproval = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes ids 1 to 4 in order: scopes, account type, approval flag,
                // account.
                return new AccountAuthRequest(scopes, accountType, requiresApproval, account);
            }
            default:
                // Reached for any tag outside the eight handled above.
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Has the same tags as createFromParcel, so each array has the element type that
        // createFromParcel returns for this tag.
        switch (this.type) {
            case 4:
                return new ChatLocationPayload[size];
            case 7:
                return new StringPair[size];
            case 12:
                return new Event[size];
            case 16:
                return new ParcelableFileData[size];
            case 17:
                return new PeerId[size];
            case 21:
                return new UserTimestamps[size];
            case 25:
                return new BooleanParcelable[size];
            case 26:
                return new AccountAuthRequest[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
