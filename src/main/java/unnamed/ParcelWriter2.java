package unnamed;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Another name the callers give the binder-call data helper; each member is the ParcelUtils4
 * operation of the same meaning. marker is the constant that callers read to have the class loaded.
 */
public abstract class ParcelWriter2 {
    public static final int marker = 0;

    public static void writeInterface(Parcel parcel, IInterface value) {
        ParcelUtils4.writeStrongInterface(parcel, value);
    }
}
