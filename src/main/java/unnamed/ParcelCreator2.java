/*
 * Turns SafeParcel-encoded parcels back into one of eleven value types, and the byte tag fixed in
 * the constructor selects which one. Every tagged branch except 11 and 13 follows the same cycle.
 * It reads the object header to learn where the payload ends, then loops over field headers up to
 * that end, dispatching on field id and skipping ids it does not map. Finally it checks that the
 * position landed exactly on the end before building the result. Tags 11 and 13 hand the parcel to
 * the target's own Parcel constructor instead. createFromParcel and newArray must list the same
 * tags, because a tag known to only one of them fails only when the other is called.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class ParcelCreator2 implements Parcelable.Creator {
    /**
     * Drives both switches and cannot change after construction, so one instance always yields one
     * type. Tags with no branch are accepted by the constructor and fail with
     * IllegalArgumentException only when a method is first called.
     */
    public final byte type;

    public ParcelCreator2(byte type) {
        this.type = type;
    }

    /**
     * Any field absent from the parcel keeps its local default (0, false or null), so a missing
     * field never causes an error. Malformed framing is reported by SafeParcelReader throwing
     * instead.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 4: {
                // validateObjectHeader consumes the object header and returns the absolute data
                // position where this object's fields stop. The loop compares dataPosition against
                // that value, so it stops at the object's boundary rather than at the end of the
                // parcel.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Unlike the other branches, this one creates the object first and assigns its
                // fields as they arrive. Field order in the parcel therefore does not matter, and
                // unset fields keep whatever the no-argument constructor leaves.
                ParcelableSyncState state = new ParcelableSyncState();
                while (parcel.dataPosition() < end) {
                    // The header encodes both the field id and the payload size. getFieldId
                    // extracts the id, and each read call uses the whole header to consume exactly
                    // that field.
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            state.type = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            state.flags = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            state.count = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            state.size = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            state.limit = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            state.position = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 8:
                            state.enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            state.label = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            // Unknown ids, including id 1 which this branch does not map, are
                            // skipped by their recorded size. A writer that adds fields can
                            // therefore still be read here.
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // Throws unless the position sits exactly on the recorded end, which catches a
                // field whose declared size ran past the object. Without this check, a corrupt
                // parcel could silently misalign whatever is read next.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return state;
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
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
                // Either string stays null when its field id is missing, for example a parcel
                // carrying only id 2 gives a null first value.
                return new StringPairParcelable(first, second);
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int valueA = 0;
                boolean flagB = false;
                boolean flagC = false;
                int valueD = 0;
                int valueE = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            valueA = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            flagB = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            flagC = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            valueD = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            valueE = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Constructor order differs from field-id order: the ints from ids 1, 4 and 5 come
                // first, then the booleans from ids 2 and 3. Swapping valueD and valueE, or flagB
                // and flagC, would still compile but exchange their values.
                return new IntFlagsParcelable(valueA, valueD, valueE, flagB, flagC);
            }
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            text = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            number = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StringIntParcel(text, number);
            }
            case 11:
                // Reading is delegated to the type's own Parcel constructor, which must consume
                // the whole object itself. No header or end check happens in this method for this
                // tag.
                return new PrivateDataFrame(parcel);
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long startMillis = 0;
                long endMillis = 0;
                boolean enabled = false;
                Bundle extras = null;
                String label = null;
                // Ids 1 to 3, 7 and 8 are mapped. Ids 4 to 6 have no case, so they are skipped
                // like any unknown field.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            startMillis = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 2:
                            endMillis = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            // Reads a nested Bundle stored inside the field. It stays null when id
                            // 7 is absent.
                            extras = SafeParcelReader.createBundle(parcel, header);
                            break;
                        case 8:
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SessionInfo(startMillis, endMillis, enabled, extras, label);
            }
            case 13:
                // Like tag 11, this tag is read entirely by the target's Parcel constructor, with
                // no framing checks here.
                return new UrlParcelable(parcel);
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int key = 0;
                ParcelFileDescriptor fileDescriptor = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            key = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            // The descriptor is rebuilt through ParcelFileDescriptor.CREATOR. A
                            // field written with zero size yields null rather than an error.
                            fileDescriptor = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // key defaults to 0 and the descriptor to null when their ids are missing. The
                // holder receives whatever was found.
                return new ParcelFileHolder(key, fileDescriptor);
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String adTagUrl = null;
                String adsResponse = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        // Mapped ids start at 2 here, so an id 1 entry falls through to
                        // skipUnknownField.
                        case 2:
                            adTagUrl = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            adsResponse = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AdsParams(adTagUrl, adsResponse);
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int width = 0;
                int height = 0;
                int duration = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            width = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            height = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            duration = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field-id order 2, 3, 4. For example, a parcel holding only ids
                // 2 and 3 yields a duration of 0.
                return new VideoInfo(width, height, duration);
            }
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String scope = null;
                String token = null;
                int major = 0;
                int minor = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            scope = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            token = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            major = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            minor = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The ints from ids 4 and 5 are passed before the strings from ids 2 and 3. The
                // constructor's parameter order, not the field ids, fixes where each value lands.
                return new TokenInfo(major, minor, scope, token);
            }
            default:
                // A tag with no branch is a setup error that surfaces on the first unparcel
                // attempt, not at construction.
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 4:
                return new ParcelableSyncState[size];
            case 5:
                return new StringPairParcelable[size];
            case 6:
                return new IntFlagsParcelable[size];
            case 10:
                return new StringIntParcel[size];
            case 11:
                return new PrivateDataFrame[size];
            case 12:
                return new SessionInfo[size];
            case 13:
                return new UrlParcelable[size];
            case 21:
                return new ParcelFileHolder[size];
            case 23:
                return new AdsParams[size];
            case 25:
                return new VideoInfo[size];
            case 26:
                return new TokenInfo[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
