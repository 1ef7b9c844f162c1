package unnamed;

import android.os.Parcelable;

/**
 * A result that ResultListener and StatusCallback hand on to their implementors; no file uses a
 * member of it. StatusResult writes it into a parcel, so it is a Parcelable.
 */
public interface ResultData extends Parcelable {
}
