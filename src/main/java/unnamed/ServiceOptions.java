/*
 * The options that RemoteServiceProxy5 writes into its service request parcel; no file in the build
 * uses a member of its own, so it declares none beyond being parcelable.
 */
package unnamed;

import android.os.Parcelable;

public interface ServiceOptions extends Parcelable {
}
