/*
 * Writes objects in the safe-parcel layout that SafeParcelReader reads back. An object or a
 * variable-length field reserves a size slot after its header, writes its data, then goes back and
 * fills in the byte count. Each begin call returns the position after its slot, and that value
 * must reach the matching end call with only this item's bytes written in between, which lets
 * objects and fields nest. Fixed-size fields carry their size inside the header instead. A second
 * group writes plain binder-call arguments with no field header.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The services library's safe-parcel writer. An object is a header (0xFFFF0000 | id, then its size) and
 * its fields, each a header ((size << 16) | id, or 0xFFFF0000 | id followed by the size)
 * and its data. Null fields are left out. The callers name one operation by several names; each name
 * below is one of them.
 */
public final class ParcelWriter {

    private ParcelWriter() {
    }

    // Object header: returns the position after the size slot, which the end call fills in.

    public static int beginObjectHeader(Parcel parcel, int id) {
        // Object headers and variable field headers share the same long form; only the id the
        // caller passes differs.
        return beginVariableData(parcel, id);
    }

    public static int beginObject(Parcel parcel, int id) {
        return beginVariableData(parcel, id);
    }

    public static int beginHeader(Parcel parcel, int id) {
        return beginVariableData(parcel, id);
    }

    public static int begin(Parcel parcel, int id) {
        return beginVariableData(parcel, id);
    }

    /**
     * start must be the value returned by the matching begin call; the size written is the number
     * of bytes since then.
     */
    public static void finishObjectHeader(Parcel parcel, int start) {
        finishVariableData(parcel, start);
    }

    public static void finishObject(Parcel parcel, int start) {
        finishVariableData(parcel, start);
    }

    public static void finishHeader(Parcel parcel, int start) {
        finishVariableData(parcel, start);
    }

    public static void finish(Parcel parcel, int start) {
        finishVariableData(parcel, start);
    }

    public static void endObjectHeader(Parcel parcel, int start) {
        finishVariableData(parcel, start);
    }

    public static void endObject(Parcel parcel, int start) {
        finishVariableData(parcel, start);
    }

    public static void endHeader(Parcel parcel, int start) {
        finishVariableData(parcel, start);
    }

    public static void end(Parcel parcel, int start) {
        finishVariableData(parcel, start);
    }

    // Field header of a fixed size (4 for an int, float or boolean, 8 for a long or double).

    public static void writeHeader(Parcel parcel, int id, int size) {
        // A size of 0xFFFF or more uses the long form, a marker header followed by the size;
        // 0xFFFF itself is included because a short header with that size would read as the
        // marker.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            // The short form packs the size above the id: id 2 with size 4 gives 0x00040002. The
            // id must stay below 0x10000 or it runs into the size bits.
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    public static void writeField(Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    public static void writeSizeHeader(Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    public static void writeTag(Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    public static void putHeader(Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    // Fields.

    public static void writeString(Parcel parcel, int id, String value) {
        // A null field is left out entirely, so the reader keeps its default for that id.
        if (value == null) {
            return;
        }
        int start = beginVariableData(parcel, id);
        // Parcel.writeString writes its own length before the characters, and the field size
        // counts all of it.
        parcel.writeString(value);
        finishVariableData(parcel, start);
    }

    public static void writeStringField(Parcel parcel, int id, String value) {
        writeString(parcel, id, value);
    }

    public static void putString(Parcel parcel, int id, String value) {
        writeString(parcel, id, value);
    }

    public static void writeBooleanObject(Parcel parcel, int id, Boolean value) {
        if (value == null) {
            return;
        }
        // A Boolean takes a 4-byte int, 1 for true and 0 for false.
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value == null) {
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeBundle(value);
        finishVariableData(parcel, start);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value) {
        if (value == null) {
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeByteArray(value);
        finishVariableData(parcel, start);
    }

    public static void writeBytes(Parcel parcel, int id, byte[] value) {
        writeByteArray(parcel, id, value);
    }

    public static void writeIntArray(Parcel parcel, int id, int[] value) {
        if (value == null) {
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeIntArray(value);
        finishVariableData(parcel, start);
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value) {
        if (value == null) {
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeStringList(value);
        finishVariableData(parcel, start);
    }

    /** A list of any values the parcel can hold, written as the parcel writes a list. */
    public static void writeList(Parcel parcel, int id, List value) {
        if (value == null) {
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeList(value);
        finishVariableData(parcel, start);
    }

    public static void writeArrayList(Parcel parcel, int id, List value) {
        writeList(parcel, id, value);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginVariableData(parcel, id);
        // The flags reach the value's writeToParcel unchanged.
        value.writeToParcel(parcel, flags);
        finishVariableData(parcel, start);
    }

    /** A list of parcelables: the count, then each item with its size, or 0 for a null item. */
    public static void writeParcelableList(Parcel parcel, int id, List value) {
        if (value == null) {
            return;
        }
        int start = beginVariableData(parcel, id);
        int size = value.size();
        // The count comes first so the reader knows how many item markers follow; every item is
        // written with flags 0.
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            writeTypedItem(parcel, (Parcelable) value.get(i), 0);
        }
        finishVariableData(parcel, start);
    }

    public static void writeTypedArray(Parcel parcel, int id, Parcelable[] value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginVariableData(parcel, id);
        // Same layout as the list form, but the caller's flags reach each item.
        parcel.writeInt(value.length);
        for (Parcelable item : value) {
            writeTypedItem(parcel, item, flags);
        }
        finishVariableData(parcel, start);
    }

    public static void writeArray(Parcel parcel, int id, Parcelable[] value, int flags) {
        writeTypedArray(parcel, id, value, flags);
    }

    /** A binder field; the value is a binder or an interface that has one. */
    public static void writeBinder(Parcel parcel, int id, Object value) {
        if (value == null) {
            return;
        }
        int start = beginVariableData(parcel, id);
        // toBinder throws ClassCastException for a value that is neither a binder nor an
        // interface.
        parcel.writeStrongBinder(toBinder(value));
        finishVariableData(parcel, start);
    }

    public static void writeIBinder(Parcel parcel, int id, Object value) {
        writeBinder(parcel, id, value);
    }

    // Transaction data of a binder call (no field header).

    /** A parcelable argument: 0 for null, else 1 and the value. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        ParcelUtils4.writeParcelable(parcel, value);
    }

    /** An interface argument: its binder, or null. */
    public static void writeBinder(Parcel parcel, Object value) {
        // Unlike the field form, null is written as a null binder rather than left out, because
        // call arguments are read back by position.
        parcel.writeStrongBinder(value == null ? null : toBinder(value));
    }

    public static void writeStrongInterface(Parcel parcel, Object value) {
        writeBinder(parcel, value);
    }

    public static void writeCallback(Parcel parcel, Object value) {
        writeBinder(parcel, value);
    }

    private static IBinder toBinder(Object value) {
        // A binder is used as it is; anything else must be an interface, whose binder is taken.
        return value instanceof IBinder ? (IBinder) value : ((IInterface) value).asBinder();
    }

    private static int beginVariableData(Parcel parcel, int id) {
        // Writes the long-form header and a 0 placeholder for the size; the returned position is
        // just past the placeholder, so the slot sits 4 bytes before it.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishVariableData(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Example: if start is 24 and the data ends at 40, the value 16 is written at position 20.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        // Returning to end makes later writes append after the data instead of overwriting it.
        parcel.setDataPosition(end);
    }

    private static void writeTypedItem(Parcel parcel, Parcelable item, int flags) {
        if (item == null) {
            parcel.writeInt(0);
            return;
        }
        // The item's int slot first holds 1 and is then overwritten with the item's byte count, so
        // a non-null item's marker is its size.
        int sizePosition = parcel.dataPosition();
        parcel.writeInt(1);
        int start = parcel.dataPosition();
        item.writeToParcel(parcel, flags);
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizePosition);
        parcel.writeInt(end - start);
        // Restoring end keeps the next item or field from overwriting this one.
        parcel.setDataPosition(end);
    }
}
