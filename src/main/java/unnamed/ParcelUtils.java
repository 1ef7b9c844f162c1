package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Another name the callers give the services library's binder-call data helper; each member is the
 * ParcelUtils4 operation of the same meaning.
 */
public final class ParcelUtils {

    private ParcelUtils() {
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        ParcelUtils4.enforceNoDataAvail(parcel);
    }

    public static void finishReading(Parcel parcel) {
        ParcelUtils4.enforceNoDataAvail(parcel);
    }

    public static Parcelable readTypedObject(Parcel parcel, Parcelable.Creator creator) {
        return ParcelUtils4.readParcelable(parcel, creator);
    }

    public static Parcelable createTyped(Parcel parcel, Parcelable.Creator creator) {
        return ParcelUtils4.readParcelable(parcel, creator);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        ParcelUtils4.writeParcelable(parcel, value);
    }

    public static void writeBinder(Parcel parcel, IInterface value) {
        ParcelUtils4.writeStrongInterface(parcel, value);
    }

    public static void writeCallback(Parcel parcel, IInterface value) {
        ParcelUtils4.writeStrongInterface(parcel, value);
    }
}
