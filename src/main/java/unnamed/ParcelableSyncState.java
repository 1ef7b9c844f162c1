/*
 * Holds integer counters, an enabled flag and a label, and writes them to a Parcel as one object
 * with numbered fields 2 through 9.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSyncState extends ParcelableDefaults
{
	public static final Parcelable.Creator<ParcelableSyncState> CREATOR = new ParcelCreator2((byte)4);
	public int count;
	public int flags;
	public String label;
	public int limit;
	public int position;
	public int size;
	public int type;
	public boolean enabled;
	@Override
	public void writeToParcel(Parcel parcel, int writeFlags) {
		// beginObject returns the start offset that finishObject needs to close the object.
		int start = ParcelWriter.beginObject(parcel, 20293);
		int i = this.type;
		// Each int field gets a header with its field number and a size of 4 before its value.
		ParcelWriter.writeFieldHeader(parcel, 2, 4);
		parcel.writeInt(i);
		i = this.flags;
		ParcelWriter.writeFieldHeader(parcel, 3, 4);
		parcel.writeInt(i);
		i = this.count;
		ParcelWriter.writeFieldHeader(parcel, 4, 4);
		parcel.writeInt(i);
		i = this.size;
		ParcelWriter.writeFieldHeader(parcel, 5, 4);
		parcel.writeInt(i);
		i = this.limit;
		ParcelWriter.writeFieldHeader(parcel, 6, 4);
		parcel.writeInt(i);
		i = this.position;
		ParcelWriter.writeFieldHeader(parcel, 7, 4);
		parcel.writeInt(i);
		// The boolean is written as an int, 1 or 0.
		i = this.enabled ? 1 : 0;
		ParcelWriter.writeFieldHeader(parcel, 8, 4);
		parcel.writeInt(i);
		// The label goes last, as field 9.
		ParcelWriter.writeString(parcel, 9, this.label);
		ParcelWriter.finishObject(parcel, start);
		return;
	}
}
