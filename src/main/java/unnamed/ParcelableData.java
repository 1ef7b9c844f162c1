package unnamed;

import android.os.Parcelable;

/** A value written into a parcel as a nested parcelable field. */
public interface ParcelableData extends Parcelable {
}
