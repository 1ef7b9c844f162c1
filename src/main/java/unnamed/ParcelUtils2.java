/*
 * Rebuilds a SafeParcelable from marshalled Parcel bytes using the given creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public abstract class ParcelUtils2 {
    public static SafeParcelable fromBytes(byte[] bytes, Parcelable.Creator creator) {
        Preconditions2.checkNotNull(creator);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Rewinds to the start, because unmarshall leaves the read position at the end of the
        // data.
        parcel.setDataPosition(0);
        SafeParcelable entity = (SafeParcelable) creator.createFromParcel(parcel);
        // The parcel is returned to the pool once the object has been created from it.
        parcel.recycle();
        return entity;
    }
}
