/*
 * Turns a parcel back into one of eleven parcelable kinds, chosen by the byte tag stored at
 * construction, and makes typed arrays of the same kind. Every createFromParcel branch follows one
 * pattern. It reads the object header to learn where the object ends, loops over field headers
 * until that position and routes each field by its id into a local. It skips ids the branch does
 * not know, checks that the reader finished exactly at the end, then passes the locals to the
 * kind's constructor. Fields missing from the parcel keep their zero, false or null start values,
 * and a tag with no branch throws in both methods.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import java.util.ArrayList;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray, and it is fixed for the creator's
     * life, so one instance only ever makes one kind. Tag values belong to this class alone: 28
     * here builds KeyedBytesParcel, while the same number in ParcelableCreatorGroup builds
     * ParcelableLocation.
     */
    public final byte type;

    /**
     * Any byte is accepted here; an unsupported tag only shows up when a parcel is read or an
     * array is made.
     */
    public ParcelableCreator(byte type) {
        this.type = type;
    }

    /**
     * The order of fields inside the parcel does not matter, since each field is routed by its id.
     * If an id appears twice the later value wins, because each read simply overwrites the local.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                // Reads the object header and returns the absolute position where this object's
                // fields stop. The loop below uses it as its bound, so it never reads into data
                // that follows the object.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // These start values are what the object gets for any field the parcel lacks: a
                // parcel for tag 0 carrying only field 2 with "a" yields ParcelableKey(0, 0, "a").
                int kind = 0;
                String label = null;
                int index = 0;
                while (parcel.dataPosition() < end) {
                    // Each field starts with a header whose id picks the case and whose size lets
                    // the reader consume or skip exactly that field.
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            kind = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            index = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            // Unknown ids are stepped over by their recorded size, so a parcel
                            // with extra fields still reads. Without this, the next header would
                            // be read from the middle of a field.
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // Checks that the loop stopped exactly at the end position, so a field whose size
                // ran past the end fails here instead of yielding a half-read object.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the values in a different order from their ids, with field
                // 3 before field 2, so keep this order if either side changes.
                return new ParcelableKey(kind, index, label);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                String label = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            code = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IdLabel(code, label);
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean enabled = false;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            value = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments go in reverse id order, field 2 then field 1: a parcel with field 1
                // true and field 2 set to 7 gives BoolIntParcelable(7, true).
                return new BoolIntParcelable(value, enabled);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int requestCode = 0;
                String label = null;
                long timestamp = 0;
                int count = 0;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            requestCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            timestamp = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            count = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments go in id order 1, 4, 3, 2, 5, that is request code, count, timestamp,
                // label, flag, not in the order the fields are numbered.
                return new ParcelableRecord3(requestCode, count, timestamp, label, enabled);
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int status = 0;
                boolean success = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            status = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            success = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableStatus(status, success);
            }
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                ConnectionResult connectionStatus = null;
                ResolveAccountResponse accountResolution = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            versionCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // Nested parcelables are read through their own class's CREATOR; if
                            // field 2 or 3 is missing, that value stays null.
                            connectionStatus = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                            break;
                        case 3:
                            accountResolution = SafeParcelReader.createParcelable(parcel, header, ResolveAccountResponse.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ResultParcel(versionCode, connectionStatus, accountResolution);
            }
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                IBinder accountAccessor = null;
                ConnectionResult connectionResult = null;
                boolean saveDefaultAccount = false;
                boolean fromCrossClientAuth = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            version = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // Read as a raw IBinder reference rather than a parcelable; it stays
                            // null when field 2 is absent.
                            accountAccessor = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 3:
                            connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                            break;
                        case 4:
                            saveDefaultAccount = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            fromCrossClientAuth = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ResolveAccountResponse(version, accountAccessor, connectionResult, saveDefaultAccount, fromCrossClientAuth);
            }
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Unlike the other branches, this one creates the object first and writes parsed
                // values straight into its fields, so any field the parcel lacks keeps whatever
                // the no-argument constructor set. There is no case for id 1, so such a field is
                // skipped.
                TitledItemList list = new TitledItemList();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            list.title = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            list.subtitle = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            // A fresh list is made each time field 4 appears, so a repeated field
                            // 4 replaces the earlier items rather than appending to them. Elements
                            // are read with this class's loader so their parcelable classes can be
                            // found.
                            list.items = new ArrayList();
                            SafeParcelReader.readList(parcel, header, list.items, TitledItemList.class.getClassLoader());
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return list;
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            // The only single-field branch; when field 1 is absent the holder is
                            // built with a null PendingIntent.
                            pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PendingIntentHolder(pendingIntent);
            }
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean requestIdToken = false;
                String serverClientId = null;
                String nonce = null;
                boolean filterByAuthorizedAccounts = false;
                String hostedDomain = null;
                ArrayList authorizedAccounts = null;
                boolean requestVerifiedPhoneNumber = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            requestIdToken = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            serverClientId = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            nonce = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            filterByAuthorizedAccounts = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            hostedDomain = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            // Read as a list of strings; it stays null, not empty, when field 6 is
                            // absent.
                            authorizedAccounts = SafeParcelReader.createStringList(parcel, header);
                            break;
                        case 7:
                            requestVerifiedPhoneNumber = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Here the arguments follow ids 1 to 7 in order.
                return new SignInOptions(requestIdToken, serverClientId, nonce, filterByAuthorizedAccounts, hostedDomain, authorizedAccounts, requestVerifiedPhoneNumber);
            }
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean strict = false;
                byte[] data = null;
                String label = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            strict = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            data = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        case 3:
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The label, field 3, is passed first, followed by fields 1 and 2.
                return new KeyedBytesParcel(label, strict, data);
            }
            default:
                // Reached for any tag outside the eleven listed; a negative byte tag shows in the
                // message as a negative number.
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    /**
     * Each tag must map to the same class that createFromParcel returns for it, so arrays built
     * for parcels hold the right element type.
     */
    @Override
    public final Object[] newArray(int size) {
        // A negative size makes Java's array creation throw NegativeArraySizeException before any
        // element is made.
        switch (this.type) {
            case 0:
                return new ParcelableKey[size];
            case 5:
                return new IdLabel[size];
            case 6:
                return new BoolIntParcelable[size];
            case 11:
                return new ParcelableRecord3[size];
            case 12:
                return new ParcelableStatus[size];
            case 19:
                return new ResultParcel[size];
            case 22:
                return new ResolveAccountResponse[size];
            case 24:
                return new TitledItemList[size];
            case 25:
                return new PendingIntentHolder[size];
            case 26:
                return new SignInOptions[size];
            case 28:
                return new KeyedBytesParcel[size];
            default:
                // Fails the same way as createFromParcel for unknown tags, so a misconfigured
                // creator fails on either call.
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
