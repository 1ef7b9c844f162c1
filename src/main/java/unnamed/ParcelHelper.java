/*
 * Gives callers more names for ParcelUtils4's binder-call operations. Three names check that all
 * the data was read, three read a parcelable behind a 0-for-null int, two write a parcelable that
 * way, and three write an interface as its binder; recycle hands the parcel back to the platform.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Another name the callers give the services library's binder-call data helper; each member is the
 * ParcelUtils4 operation of the same meaning.
 */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    /**
     * Throws BadParcelableException naming the unread byte count when dataAvail is above 0, so it
     * belongs after the last read of a call.
     */
    public static void enforceNoDataAvail(Parcel parcel) {
        ParcelUtils4.enforceNoDataAvail(parcel);
    }

    public static void checkEnd(Parcel parcel) {
        ParcelUtils4.enforceNoDataAvail(parcel);
    }

    public static void finishRead(Parcel parcel) {
        ParcelUtils4.enforceNoDataAvail(parcel);
    }

    /**
     * After this call the parcel must not be used again, not even for the end checks above.
     */
    public static void recycle(Parcel parcel) {
        parcel.recycle();
    }

    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
        // Reads an int first: 0 gives null without calling the creator, and any other value lets
        // the creator read the object that follows.
        return ParcelUtils4.readParcelable(parcel, creator);
    }

    public static Parcelable readTyped(Parcel parcel, Parcelable.Creator creator) {
        return ParcelUtils4.readParcelable(parcel, creator);
    }

    public static Parcelable createParcelable(Parcel parcel, Parcelable.Creator creator) {
        return ParcelUtils4.readParcelable(parcel, creator);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        // Writes 0 for null; otherwise writes 1 and then the value with flags 0, matching what
        // readParcelable expects.
        ParcelUtils4.writeParcelable(parcel, value);
    }

    public static void writeValue(Parcel parcel, Parcelable value) {
        ParcelUtils4.writeParcelable(parcel, value);
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        // A null interface is written as a null binder.
        ParcelUtils4.writeStrongInterface(parcel, value);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        ParcelUtils4.writeStrongInterface(parcel, value);
    }

    public static void writeCallback(Parcel parcel, IInterface value) {
        ParcelUtils4.writeStrongInterface(parcel, value);
    }
}
