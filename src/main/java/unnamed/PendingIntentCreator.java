/*
 * Each kind's read follows the same safe-parcel walk: validateObjectHeader gives the position
 * where the object ends, and a loop reads one field header at a time and dispatches on its id. Ids
 * a kind does not know are skipped, ensureAtEnd checks that the walk stopped exactly at the end,
 * and the collected values go to the kind's constructor. A field that is absent keeps its default
 * (0, false or null), and a field id met twice keeps the last value read. writeUserAttribute is
 * the writing side of kind 7. A tag other than 5, 7, 13, 14, 16 or 27 makes both createFromParcel
 * and newArray throw IllegalArgumentException.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * The services library's creator shared by several parcelables: the tag given at construction picks
 * the one that createFromParcel reads (fields by id, as its writeToParcel wrote them) and newArray makes.
 */
public final class PendingIntentCreator implements Parcelable.Creator {
    /**
     * Both switches read this tag, so one instance serves exactly one kind, and any tag added to
     * one switch must be added to the other.
     */
    public final byte type;

    /**
     * The tag is not checked here, so an unknown tag fails only when the creator is first used.
     */
    public PendingIntentCreator(byte type) {
        this.type = type;
    }

    /** Writes a user attribute's fields by id, in the order that kind 7 reads them back. */
    public static void writeUserAttribute(UserAttributeValue value, Parcel parcel) {
        // beginObjectHeader leaves room for the object's size and returns where it starts, and
        // finishObjectHeader fills that size in. Every field must be written between the two
        // calls, because the reader's validateObjectHeader finds the end from that size.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 to 8 must match the case labels of kind 7. If one side changes an id, the other
        // side reads that field as unknown and skips it.
        SafeParcelWriter.writeInt(parcel, 1, value.type);
        SafeParcelWriter.writeString(parcel, 2, value.key, false);
        SafeParcelWriter.writeLong(parcel, 3, value.timestamp);
        // With false, a null value leaves the field out of the parcel, so the reader keeps its
        // default of null.
        SafeParcelWriter.writeLongObject(parcel, 4, value.longValue, false);
        // Field 5 is given null, so with false it is left out, and kind 7 always reads floatValue
        // as null for parcels written here.
        SafeParcelWriter.writeFloatObject(parcel, 5, null, false);
        SafeParcelWriter.writeString(parcel, 6, value.stringValue, false);
        SafeParcelWriter.writeString(parcel, 7, value.sourceName, false);
        SafeParcelWriter.writeDoubleObject(parcel, 8, value.doubleValue, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 14:
                // Kind 14 hands the whole parcel to DrmInitData2's own constructor, which reads
                // its own layout with no header walk here.
                return new DrmInitData2(parcel);
            case 7: {
                // end is the parcel position just past this object; the loop below must not read
                // beyond it.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // These defaults reach the constructor for any field the parcel does not hold.
                int type = 0;
                String key = null;
                long timestamp = 0;
                Long longValue = null;
                Float floatValue = null;
                String stringValue = null;
                String source = null;
                Double doubleValue = null;
                while (parcel.dataPosition() < end) {
                    // The header packs the field id with the field's size. getFieldId extracts the
                    // id, and the read calls use the header to know how much to consume.
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            type = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            key = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            timestamp = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            longValue = SafeParcelReader.readLongObject(parcel, header);
                            break;
                        case 5:
                            floatValue = SafeParcelReader.readFloatObject(parcel, header);
                            break;
                        case 6:
                            stringValue = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            source = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            doubleValue = SafeParcelReader.readDoubleObject(parcel, header);
                            break;
                        default:
                            // Skipping by the size in the header keeps the loop aligned, so fields
                            // this reader does not know do not break the parse.
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // If a read consumed more or less than the object's size, this fails instead of
                // leaving the parcel at a wrong position for whatever is read next.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow the constructor's order, which here matches ids 1 to 8.
                return new UserAttributeValue(type, key, timestamp, longValue, floatValue, stringValue, source, doubleValue);
            }
            // Kind 5 holds a single field, the pending intent.
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            // The platform's PendingIntent.CREATOR rebuilds the intent. When field
                            // 1 is absent, PendingIntentParcelable receives null.
                            pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PendingIntentParcelable(pendingIntent);
            }
            case 13: {
                // ParcelableResult: its codes were written as the constants' ordinals minus one,
                // so they are handed back to its constructor as constants again (code + 2).
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // The constructor takes these in a different order from their ids: type, state,
                // timestamp, label, then flag.
                boolean flag = false;
                String label = null;
                int typeCode = 0;
                int stateCode = 0;
                long timestamp = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            flag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            typeCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            stateCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            timestamp = SafeParcelReader.readLong(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // For example, a stored typeCode of 0 reaches the constructor as 2; an absent
                // field also defaults to 0 and so also arrives as 2.
                return new ParcelableResult(typeCode + 2, stateCode + 2, timestamp, label, flag);
            }
            // Kind 16 reads ids 2 to 39 with gaps. Ids 1, 13, 17, 19, 20, 24 and 33, and any id
            // above 39, fall to the default branch and are skipped.
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String key = null;
                String title = null;
                String subtitle = null;
                String description = null;
                long createdAt = 0;
                long updatedAt = 0;
                String url = null;
                boolean enabled = false;
                boolean hidden = false;
                long startTime = 0;
                String iconUrl = null;
                long sizeBytes = 0;
                int rank = 0;
                boolean pinned = false;
                boolean locked = false;
                // optional is boxed, so an absent field 21 stays null and is told apart from a
                // stored false.
                Boolean optional = null;
                long timestampMs = 0;
                // items stays null when id 23 is absent, but becomes an empty list when the field
                // is present with no elements.
                List items = null;
                String tag = null;
                String region = null;
                String source = null;
                boolean verified = false;
                long score = 0;
                int level = 0;
                String owner = null;
                int version = 0;
                long expiresAt = 0;
                String code = null;
                String extra = null;
                long lastSeen = 0;
                int attempts = 0;
                long quota = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 2:
                            key = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            title = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            subtitle = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            description = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            createdAt = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            updatedAt = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 8:
                            url = SafeParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            hidden = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            startTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            iconUrl = SafeParcelReader.createString(parcel, header);
                            break;
                        case 14:
                            sizeBytes = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 15:
                            rank = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            pinned = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            locked = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 21:
                            optional = SafeParcelReader.readBooleanObject(parcel, header);
                            break;
                        case 22:
                            timestampMs = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 23:
                            // A fresh list is made for each id 23 met, so a repeated field
                            // replaces the earlier list instead of adding to it.
                            items = new ArrayList();
                            // The class loader of ParcelableRecord2 is used to resolve the classes
                            // of the list's elements.
                            SafeParcelReader.readList(parcel, header, items, ParcelableRecord2.class.getClassLoader());
                            break;
                        case 25:
                            tag = SafeParcelReader.createString(parcel, header);
                            break;
                        case 26:
                            region = SafeParcelReader.createString(parcel, header);
                            break;
                        case 27:
                            source = SafeParcelReader.createString(parcel, header);
                            break;
                        case 28:
                            verified = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 29:
                            score = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 30:
                            level = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 31:
                            owner = SafeParcelReader.createString(parcel, header);
                            break;
                        case 32:
                            version = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 34:
                            expiresAt = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 35:
                            code = SafeParcelReader.createString(parcel, header);
                            break;
                        case 36:
                            extra = SafeParcelReader.createString(parcel, header);
                            break;
                        case 37:
                            lastSeen = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 38:
                            attempts = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 39:
                            quota = SafeParcelReader.readLong(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Argument order follows the constructor, not the ids: startTime (id 11) comes
                // fourth, between subtitle and description. Any new field must be placed by the
                // constructor's order.
                return new ParcelableRecord2(key, title, subtitle, startTime, description, createdAt, updatedAt, url, enabled, hidden, iconUrl, sizeBytes, rank, pinned, locked, optional, timestampMs, items, tag, region, source, verified, score, level, owner, version, expiresAt, code, extra, lastSeen, attempts, quota);
            }
            // Kind 27 holds five booleans under ids 1 to 5, each false when absent.
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flagA = false;
                boolean flagB = false;
                boolean flagC = false;
                boolean flagD = false;
                boolean flagE = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            flagA = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            flagB = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            flagC = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            flagD = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            flagE = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new FlagsParcelable(flagA, flagB, flagC, flagD, flagE);
            }
            default:
                // Reached only for a tag this creator does not know; no parcel data is read first.
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must cover the same tags as createFromParcel so that arrays of each kind can be built;
        // here both switches cover 5, 7, 13, 14, 16 and 27.
        switch (this.type) {
            case 5:
                return new PendingIntentParcelable[size];
            case 13:
                return new ParcelableResult[size];
            case 14:
                return new DrmInitData2[size];
            case 7:
                return new UserAttributeValue[size];
            case 16:
                return new ParcelableRecord2[size];
            case 27:
                return new FlagsParcelable[size];
            default:
                throw new IllegalArgumentException("no parcelable for type " + this.type);
        }
    }
}
