/*
 * Parcelable value holding a label, a byte array and a strict flag; in strict mode the constructor
 * rejects a null label or null data. equals compares the array contents rather than the array
 * reference, and hashCode mixes the same three fields so the two stay consistent. writeToParcel
 * opens a framed object, writes field 1 (flag), 2 (bytes) and 3 (label), and closes the frame it
 * opened.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

public final class KeyedBytesParcel extends ParcelableDefaults {
	public final static Parcelable.Creator<KeyedBytesParcel> CREATOR = new ParcelableCreator((byte) 28);
	public final byte[] data;
	public final boolean strict;
	public final String label;
	public KeyedBytesParcel(final String label, final boolean strict, final byte[] data) {
		if (strict) {
			Preconditions2.checkNotNull(data);
			Preconditions2.checkNotNull(label);
		}
		this.strict = strict;
		this.data = data;
		this.label = label;
	}
	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof KeyedBytesParcel)) {
			return false;
		}
		final KeyedBytesParcel other = (KeyedBytesParcel) obj;
		return (strict == other.strict)
			&& Arrays.equals(data, other.data)
			&& Objects.equals(label, other.label);
	}
	@Override
	public final int hashCode() {
		return (31 * Objects.hash(strict, label)) + Arrays.hashCode(data);
	}
	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
		final int start = ParcelWriter.beginObject(dest, 20293);
		// The header declares 4 bytes for field 1, so the writeInt must follow it directly.
		ParcelWriter.writeHeader(dest, 1, 4);
		dest.writeInt(strict ? 1 : 0);
		ParcelWriter.writeByteArray(dest, 2, this.data);
		ParcelWriter.writeString(dest, 3, label);
		ParcelWriter.finishObject(dest, start);
	}
}
