/*
 * Holds a Bundle so it can be parceled. The constructor rejects null through getClass(), and
 * writeToParcel writes the bundle as field 1 between beginObject and endObject.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable extends ParcelableDefaults {

	public final Bundle extras;
	public static final Parcelable.Creator<BundleParcelable> CREATOR = new ParcelCreator4((byte) 16);

	public BundleParcelable(Bundle extra) {
		super();
		extra.getClass();
		this.extras = extra;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
    	parcel.getClass();
    	int start = ParcelWriter.beginObject(parcel, 20293);
    	ParcelWriter.writeBundle(parcel, 1, this.extras);
    	ParcelWriter.endObject(parcel, start);
	}
}
