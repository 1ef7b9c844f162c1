/*
 * The parcelable that ChatLocationPayload holds as its destination (field 13) and writes into its parcel;
 * no file in the tree uses its members (so it declares none).
 */
package unnamed;

import android.os.Parcelable;

public interface DestinationParcel extends Parcelable {
}
