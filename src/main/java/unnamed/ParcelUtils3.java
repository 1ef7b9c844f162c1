package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Another name the callers give the binder-call data helper; each member is the ParcelUtils4
 * operation of the same meaning.
 */
public abstract class ParcelUtils3 {
    public static void writeBundle(Parcel parcel, Bundle value) {
        ParcelUtils4.writeParcelable(parcel, value);
    }
}
