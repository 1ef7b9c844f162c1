/*
 * A parcelable holder for a ParcelFileDescriptor plus readable, writable, size and seekable
 * values. takeInputStream hands the descriptor out once, wrapped in an auto-closing stream, and
 * clears the field, so later calls return null and hasDescriptor turns false. The object lock
 * guards that hand-off. writeToParcel writes the fields as numbered entries 2 to 6 inside an
 * object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class SeekableParcelDescriptor extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SeekableParcelDescriptor> CREATOR = new ParcelCreator((byte) 9);
    public ParcelFileDescriptor pfd;
    public final boolean readable;
    public final boolean writable;
    public final long size;
    public final boolean seekable;

    public SeekableParcelDescriptor() {
        // No descriptor, all flags false, and size 0.
        this(null, false, false, 0, false);
    }

    public SeekableParcelDescriptor(ParcelFileDescriptor pfd, boolean readable, boolean writable, long len, boolean seekable) {
        super();
        this.pfd = pfd;
        this.readable = readable;
        this.writable = writable;
        this.size = len;
        this.seekable = seekable;
    }

    public final synchronized long getSize() {
        return this.size;
    }

    public final synchronized ParcelFileDescriptor.AutoCloseInputStream takeInputStream() {
        if (this.pfd == null) {
            return null;
        }

        // Clearing the field right after wrapping means only one caller gets the descriptor.
        // Closing that stream also closes the descriptor.
        ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(this.pfd);
        this.pfd = null;
        return autoCloseInputStream;
    }

    public final synchronized boolean isReadable() {
        return this.readable;
    }

    public final synchronized boolean isWritable() {
        return this.writable;
    }

    public final synchronized boolean isSeekable() {
        return this.seekable;
    }

    public final boolean hasDescriptor() {
        ParcelFileDescriptor pfd;
        // Only the read is locked, so the answer can go stale if another thread takes the stream
        // right after.
        synchronized (this) {
            pfd = this.pfd;
        }

        return pfd != null;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position is passed to finishObjectHeader at the end to complete the object.
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelFileDescriptor pfd;
        // The descriptor is read under the lock so a concurrent takeInputStream cannot change it
        // between the check and the write.
        synchronized (this) {
            pfd = this.pfd;
        }

        ParcelWriter.writeParcelable(dest, 2, pfd, flags);
        int readable = this.isReadable() ? 1 : 0;
        // Each field header carries the field number and its byte size: 4 for the int-encoded
        // booleans and 8 for the long size.
        ParcelWriter.writeFieldHeader(dest, 3, 4);
        dest.writeInt(readable);
        int writable = this.isWritable() ? 1 : 0;
        ParcelWriter.writeFieldHeader(dest, 4, 4);
        dest.writeInt(writable);
        long size = this.getSize();
        ParcelWriter.writeFieldHeader(dest, 5, 8);
        dest.writeLong(size);
        int seekable = this.isSeekable() ? 1 : 0;
        ParcelWriter.writeFieldHeader(dest, 6, 4);
        dest.writeInt(seekable);
        ParcelWriter.finishObjectHeader(dest, header);
    }
}
