/*
 * Turns parcels back into objects for five parcelable kinds, chosen by the tag fixed at
 * construction: 7, 18, 23, 27 and 28. For each tag, createFromParcel reads the matching type and
 * newArray allocates an array of it, so both switches must keep the same tags. Any other tag makes
 * either method throw IllegalArgumentException. Four kinds are read as safe-parcel objects, field
 * by field id within a bounded region; the fifth holds only a binder.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class MessengerCreator implements Parcelable.Creator {
    /**
     * Selects the parcelable kind for both methods; it is set once and never changed, so one
     * creator instance serves a single kind.
     */
    public final byte type;

    public MessengerCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 7: {
                // Reads the object header and returns the parcel position where this object's
                // fields end; the loop below reads fields until that bound.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String sessionInfo = null;
                String smsCode = null;
                String temporaryProof = null;
                boolean autoRetrieved = false;
                String phoneNumber = null;
                // Fields may come in any order, and each header carries its field id. Ids not
                // handled here, such as 3, are skipped by their recorded length, so extra fields
                // do not break reading. Fields absent from the parcel keep the defaults set above
                // (null or false).
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            sessionInfo = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            smsCode = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            temporaryProof = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            autoRetrieved = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            phoneNumber = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // Throws unless reading stopped exactly at the end returned by the header read, so
                // a malformed parcel is rejected instead of yielding a partly read object.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the phone number before the flag, unlike the field-id
                // order 5 then 6 in which they were read.
                return new PhoneAuthCredential(sessionInfo, smsCode, temporaryProof, phoneNumber, autoRetrieved);
            }
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // The bundle's fields are assigned directly as they are read, rather than gathered
                // first and passed to a constructor.
                SafeParcelBundle bundle = new SafeParcelBundle();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            bundle.title = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            bundle.extras = SafeParcelReader.createBundle(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return bundle;
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String token = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            token = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new TokenParcelable(token);
            }
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            value = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableString(value);
            }
            case 28: {
                // This kind has no safe-parcel header: the parcel holds just the binder, read with
                // no field ids and no end check.
                return new MessengerParcelable(parcel.readStrongBinder());
            }
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must list the same tags as createFromParcel, so each array's element type matches the
        // objects it returns.
        switch (this.type) {
            case 7:
                return new PhoneAuthCredential[size];
            case 18:
                return new SafeParcelBundle[size];
            case 23:
                return new TokenParcelable[size];
            case 27:
                return new ParcelableString[size];
            case 28:
                return new MessengerParcelable[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
