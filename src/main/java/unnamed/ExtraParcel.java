/*
 * The parcelable that ChatLocationPayload holds as its extra (field 10) and writes into its parcel;
 * no file in the tree uses its members (so it declares none).
 */
package unnamed;

import android.os.Parcelable;

public interface ExtraParcel extends Parcelable {
}
