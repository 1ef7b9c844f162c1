package unnamed;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The services library's helper for the data of a binder call: a parcelable travels as 0 for null or 1
 * followed by its fields, an interface as its binder, and a call's reader checks that it took all the
 * data. The callers name each operation in several ways; each name below is one of them.
 */
public final class ParcelUtils4 {
    public static final ClassLoader classLoader = ParcelUtils4.class.getClassLoader();
    /** The constant that callers read to have the class loaded. */
    public static final int marker = 0;

    private ParcelUtils4() {
    }

    // All data read.

    public static void enforceNoDataAvail(Parcel parcel) {
        int avail = parcel.dataAvail();
        if (avail > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + avail);
        }
    }

    public static void checkEnd(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }

    public static void checkFullyRead(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }

    public static void checkNoData(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }

    public static void ensureConsumed(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }

    public static void finishReading(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }

    public static void enforceInterface(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }

    // Reading.

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    public static Parcelable readTyped(Parcel parcel, Parcelable.Creator creator) {
        return readParcelable(parcel, creator);
    }

    public static Parcelable readTypedObject(Parcel parcel, Parcelable.Creator creator) {
        return readParcelable(parcel, creator);
    }

    // Writing.

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeParcelable(Parcel parcel, IInterface value) {
        writeStrongInterface(parcel, value);
    }

    public static void writeTypedObject(Parcel parcel, Parcelable value) {
        writeParcelable(parcel, value);
    }

    public static void writeEvent(Parcel parcel, Parcelable value) {
        writeParcelable(parcel, value);
    }

    public static void writeBundle(Parcel parcel, Bundle value) {
        writeParcelable(parcel, value);
    }

    public static void writeValue(Parcel parcel, Parcelable value) {
        writeParcelable(parcel, value);
    }

    public static void writeValue(Parcel parcel, IInterface value) {
        writeStrongInterface(parcel, value);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        writeStrongInterface(parcel, value);
    }

    public static void writeCallback(Parcel parcel, IInterface value) {
        writeStrongInterface(parcel, value);
    }
}
