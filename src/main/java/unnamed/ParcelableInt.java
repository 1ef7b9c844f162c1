/*
 * Wraps one int so it can be written to a Parcel, framing it as field 2 inside an object header;
 * the shared CREATOR, built with kind 17, reads it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableInt extends ParcelableDefaults {
	public static final Parcelable.Creator<ParcelableInt> CREATOR = new ParcelCreator4((byte) 17);

	public final int value;



	public ParcelableInt (int n) {
		value = n;
	}



	@Override
	public final void writeToParcel (Parcel dest, int flags) {
		int bind = ParcelWriter.beginObject(dest, 20293);
		ParcelWriter.writeHeader(dest, 2/*value*/, 4);
		dest.writeInt(value);
		// Closes the frame using the position returned by beginObject, so the two calls must stay
		// paired around the field writes.
		ParcelWriter.finishObject(dest, bind);
	}

}
