package unnamed;

import android.os.Parcelable;

/** An object written to and read back from a Parcel. */
public interface ParcelableEntity extends Parcelable {
}
