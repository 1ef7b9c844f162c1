package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/**
 * The AIDL runtime's parcel helper for a typed argument: 0 for null, else 1 and the value.
 */
public abstract class ParcelUtils3 {
    public static void writeBundle(Parcel parcel, Bundle value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
