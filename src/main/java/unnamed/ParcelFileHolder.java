/*
 * Pairs an int key with a file descriptor and writes both to a Parcel as numbered fields 2 and 3,
 * between begin and finish markers.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class ParcelFileHolder extends ParcelableDefaults
{
    public static final Parcelable.Creator<ParcelFileHolder> CREATOR = new ParcelCreator2((byte) 21);
    public final int key;
    public final ParcelFileDescriptor fileDescriptor;
    
    public ParcelFileHolder(final int key, final ParcelFileDescriptor fileDescriptor) {
        this.key = key;
        this.fileDescriptor = fileDescriptor;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int s = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.key);
        // Forwards the caller's write flags to the descriptor's own write.
        ParcelWriter.writeParcelable(parcel, 3, this.fileDescriptor, n);
        ParcelWriter.finishObject(parcel, s);
    }
}
