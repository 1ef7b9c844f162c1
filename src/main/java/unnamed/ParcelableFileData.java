/*
 * A parcelable record of a name, a data holder, a file descriptor, a size and a byte payload. It
 * is read back through CREATOR and written as a single object with fields numbered 2 to 6.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

public final class ParcelableFileData extends ParcelableDefaults {
    public static final Parcelable.Creator<ParcelableFileData> CREATOR = new ParcelCreator7((byte) 16);
    public String name;
    public DataHolder dataHolder;
    public ParcelFileDescriptor fileDescriptor;
    public long dataSize;
    public byte[] payload;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.writeParcelable(parcel, 3, this.dataHolder, flags);
        ParcelWriter.writeParcelable(parcel, 4, this.fileDescriptor, flags);
        long size = this.dataSize;
        // The long is written by hand: a field header for id 5 that declares 8 bytes, followed by
        // exactly 8 bytes from writeLong.
        ParcelWriter.writeFieldHeader(parcel, 5, 8);
        parcel.writeLong(size);
        ParcelWriter.writeByteArray(parcel, 6, this.payload);
        ParcelWriter.endObject(parcel, start);
        // The descriptor reference is dropped after writing, so a later write sends it as null.
        this.fileDescriptor = null;
    }
}
