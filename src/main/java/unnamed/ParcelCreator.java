/*
 * Turns a parcel back into one of seventeen parcelable types, chosen by the byte tag fixed at
 * construction. createFromParcel reads the safe-parcel layout: validateObjectHeader gives the end
 * position of the object, each field header names a field id that picks a local variable, unknown
 * ids are skipped, and ensureAtEnd checks that the reading stopped at that end. Fields absent from
 * the parcel keep their zero, false or null starting value. newArray switches on the same tag with
 * the same mapping, so one creator builds objects and arrays of one type.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Selects the parcelable type; only the tags with a case below are valid, and any other makes
     * both methods throw IllegalArgumentException.
     */
    public final byte type;

    public ParcelCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case runs the same loop; a field id seen twice is read twice and the later value
        // wins, since each read overwrites the variable.
        switch (this.type) {
            // Tag 0: a single string from field 1, wrapped in ParcelableString2; a parcel without
            // field 1 yields a ParcelableString2 holding null.
            case 0: {
                // Returns the position just after this object's data; the loop stops there, so
                // fields that follow this object in an enclosing parcel are left unread.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String value = null;
                while (parcel.dataPosition() < end) {
                    // The header carries the field id together with the field's size information,
                    // which is what lets skipUnknownField step over a field this code does not
                    // read.
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            value = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            // Unknown ids, such as field 2 in a tag 0 parcel, are skipped rather
                            // than rejected, so extra fields from the writer do not stop the read.
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // Checks that the last field ended exactly at end; a field that ran past it makes
                // the read fail instead of returning a half-read object.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableString2(value);
            }
            // Tag 1: field ids start at 2 here, and fields 2, 3 and 4 become the three ints in
            // that order, so a parcel holding only field 3 = 7 gives ThreeIntParcelable(0, 7, 0).
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstValue = 0;
                int secondValue = 0;
                int thirdValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            firstValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            secondValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            thirdValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ThreeIntParcelable(firstValue, secondValue, thirdValue);
            }
            // Tag 2: fields 1 and 2 are ints and field 3 a byte array; a missing array stays null
            // rather than empty, so users of ParcelPayload meet null, not a zero-length array.
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                int flags = 0;
                byte[] payload = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            version = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            flags = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            payload = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelPayload(version, flags, payload);
            }
            // Tag 3: fields 2 and 3 give the pair in that order; a field 1, if present, falls to
            // the default branch and is skipped.
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int first = 0;
                int second = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            first = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            second = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IntPair5(first, second);
            }
            // Tag 4: unlike the other cases, fields are written straight into a new
            // ParcelableConfig, so any field not in the parcel keeps the value its no-argument
            // constructor leaves.
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ParcelableConfig config = new ParcelableConfig();
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            config.mode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            config.count = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            config.level = SafeParcelReader.readInt(parcel, header);
                            break;
                        // Fields 5 and 6 are read as booleans and field 7 as a float, so the
                        // reader used under each id has to match the type the writer stored there.
                        case 5:
                            config.enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            config.visible = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            config.scale = SafeParcelReader.readFloat(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return config;
            }
            // Tag 7: ten fields with ids 2 to 11, seven strings, then a nested Intent, a binder
            // and a flag, passed to ConnectRequest in id order.
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String packageName = null;
                String appName = null;
                String appVersion = null;
                String deviceId = null;
                String locale = null;
                String authToken = null;
                String returnUrl = null;
                Intent intent = null;
                IBinder serviceBinder = null;
                boolean isEncrypted = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            packageName = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            appName = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            appVersion = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            deviceId = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            locale = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            authToken = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            returnUrl = SafeParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            // The nested Intent is read through Intent.CREATOR inside this field's
                            // bounds; when field 9 is absent, intent stays null.
                            intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                            break;
                        case 10:
                            // Field 10 carries a binder rather than plain data; when it is absent,
                            // serviceBinder stays null.
                            serviceBinder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 11:
                            isEncrypted = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ConnectRequest(packageName, appName, appVersion, deviceId, locale, authToken, returnUrl, intent, serviceBinder, isEncrypted);
            }
            // Tag 8: one boolean in field 1; when it is absent, BooleanParcelable3 gets false.
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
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
                return new BooleanParcelable3(value);
            }
            // Tag 9: field 2 is a file descriptor read through ParcelFileDescriptor.CREATOR and
            // fields 3 to 6 describe it; the size is read as a long, so a size above the int
            // range, such as 5000000000 bytes, comes through whole.
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ParcelFileDescriptor pfd = null;
                boolean readable = false;
                boolean writable = false;
                long size = 0;
                boolean seekable = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            pfd = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                            break;
                        case 3:
                            readable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            writable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            size = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            seekable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SeekableParcelDescriptor(pfd, readable, writable, size, seekable);
            }
            // Tag 12: three strings from fields 1 to 3, handed to DocumentId in id order; any
            // missing one is null.
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String packageName = null;
                String corpusName = null;
                String uri = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            packageName = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            corpusName = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            uri = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new DocumentId(packageName, corpusName, uri);
            }
            // Tag 13: an int code from field 2 and, in field 3, a ParcelPayload (the type tag 2
            // builds) read through its own CREATOR with its own header and end check.
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                ParcelPayload payload = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            code = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            payload = SafeParcelReader.createParcelable(parcel, header, ParcelPayload.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StatusPayload(code, payload);
            }
            // Tag 15: the constructor takes major and minor before versionName, though versionName
            // is field 2; for fields 2 = "1.4", 3 = 1 and 4 = 4 the call is SdkVersionInfo(1, 4,
            // "1.4", false, false).
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String versionName = null;
                int major = 0;
                int minor = 0;
                boolean testMode = false;
                boolean experimental = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            versionName = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            major = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            minor = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            testMode = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            experimental = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SdkVersionInfo(major, minor, versionName, testMode, experimental);
            }
            // Tag 16: field 1 is a list read with ItemListParcel's class loader, so its elements'
            // classes must be loadable by that loader; an absent field 1 leaves items null, not an
            // empty list.
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList items = null;
                boolean enabled = false;
                boolean visible = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            // A fresh list is made for each field 1 seen, so a repeated field
                            // replaces the earlier list rather than appending to it.
                            items = new ArrayList();
                            SafeParcelReader.readList(parcel, header, items, ItemListParcel.class.getClassLoader());
                            break;
                        case 2:
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            visible = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ItemListParcel(items, enabled, visible);
            }
            // Tag 19: two lists from fields 1 and 2, both read with ParcelableList's class loader;
            // either comes back null when its field is missing.
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList firstList = null;
                ArrayList secondList = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            firstList = new ArrayList();
                            SafeParcelReader.readList(parcel, header, firstList, ParcelableList.class.getClassLoader());
                            break;
                        case 2:
                            secondList = new ArrayList();
                            SafeParcelReader.readList(parcel, header, secondList, ParcelableList.class.getClassLoader());
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableList(firstList, secondList);
            }
            // Tag 22: one list from field 1, read with ItemListParcelable's class loader; no field
            // 1 gives ItemListParcelable(null).
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList items = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            items = new ArrayList();
                            SafeParcelReader.readList(parcel, header, items, ItemListParcelable.class.getClassLoader());
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ItemListParcelable(items);
            }
            // Tag 24: field 1000 holds the id passed first to the constructor, ahead of fields 1
            // and 3; a parcel with 1 = 5, 2 = "a", 3 = 2 and 1000 = 9 gives ParcelableInfo2(9, 5,
            // 2, "a").
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int secondaryId = 0;
                String label = null;
                int count = 0;
                int primaryId = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            secondaryId = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            count = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 1000:
                            primaryId = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableInfo2(primaryId, secondaryId, count, label);
            }
            // Tag 25: three strings from fields 2 to 4, handed to ChannelToken in id order; field
            // 1, if present, is skipped.
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String token = null;
                String nodeId = null;
                String path = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            token = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            nodeId = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            path = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ChannelToken(token, nodeId, path);
            }
            // Tag 26: three ints from fields 1 to 3 in id order; missing parts are 0, so a parcel
            // with only field 1 = 2 gives AppVersion(2, 0, 0).
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int major = 0;
                int minor = 0;
                int patch = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            major = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            minor = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            patch = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AppVersion(major, minor, patch);
            }
            // Reached for tags such as 5, 6 or 10 that have no case; the message names the tag.
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    /**
     * Gives an array of the type createFromParcel builds for the same tag, with every slot null;
     * size 0 gives an empty array.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new ParcelableString2[size];
            case 1:
                return new ThreeIntParcelable[size];
            case 2:
                return new ParcelPayload[size];
            case 3:
                return new IntPair5[size];
            case 4:
                return new ParcelableConfig[size];
            case 7:
                return new ConnectRequest[size];
            case 8:
                return new BooleanParcelable3[size];
            case 9:
                return new SeekableParcelDescriptor[size];
            case 12:
                return new DocumentId[size];
            case 13:
                return new StatusPayload[size];
            case 15:
                return new SdkVersionInfo[size];
            case 16:
                return new ItemListParcel[size];
            case 19:
                return new ParcelableList[size];
            case 22:
                return new ItemListParcelable[size];
            case 24:
                return new ParcelableInfo2[size];
            case 25:
                return new ChannelToken[size];
            case 26:
                return new AppVersion[size];
            // Same set of valid tags as createFromParcel, so a tag rejected there is rejected here
            // too.
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
