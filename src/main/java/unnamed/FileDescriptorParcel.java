/*
 * Wraps a version number and a ParcelFileDescriptor as a safe-parcelable object, writing them as
 * fields 2 and 3 inside one object header; reading goes through the shared CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class FileDescriptorParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FileDescriptorParcel> CREATOR = new MultiParcelCreator((byte)15);
    public final int version;
    public final ParcelFileDescriptor fileDescriptor;

    public FileDescriptorParcel(int version, ParcelFileDescriptor fileDescriptor) {
        this.version = version;
        this.fileDescriptor = fileDescriptor;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned header position must be handed to finishObject after all fields are
        // written.
        int header = ParcelWriter.beginObject(parcel, 20293);
        // Field 2 gets a 4-byte size header for the int version that follows.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeParcelable(parcel, 3, this.fileDescriptor, (byte)1 | flags);
        ParcelWriter.finishObject(parcel, header);
    }
}
