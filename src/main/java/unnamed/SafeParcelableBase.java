package unnamed;

import android.os.Parcelable;

/** Base of the objects written as a safe-parcel header with numbered fields. */
public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
