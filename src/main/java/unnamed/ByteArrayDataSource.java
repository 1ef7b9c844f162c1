/*
 * Serves reads from an in-memory byte array as a data source. open places a cursor using the
 * request's position and optional length, read copies chunks and advances that cursor, and close
 * releases the array. The array sits in a wrapper object built in the constructor and is fetched
 * again on every open. Base-class transfer callbacks mark the start, the progress and the end of
 * each cycle.
 */
package unnamed;

import android.net.Uri;

public final class ByteArrayDataSource extends AbstractDataSource implements DataSource2 {
    public final ItemAddedEvent dataHolder;
    public Uri uri;
    public byte[] data;
    public int readPosition;
    public int bytesRemaining;
    public boolean opened;

    public ByteArrayDataSource(byte[] data) {
        super(false);
        this.dataHolder = new ItemAddedEvent(data, (byte) 18);
        Preconditions2.checkArgument(data.length > 0);
    }

    @Override
    public final long open(DataSpec2 dataSpec) throws BaseCodedException {
        onTransferInitializing(dataSpec);

        this.uri = dataSpec.uri;
        this.data = (byte[]) this.dataHolder.value;
        long position = dataSpec.position;

        // A position past the end throws. A position equal to the length leaves zero bytes
        // remaining, so the first read returns -1.
        if (position > this.data.length) {
            throw new BaseCodedException();
        }

        this.readPosition = (int) position;
        this.bytesRemaining = this.data.length - this.readPosition;

        long length = dataSpec.length;
        // For example, with 10 bytes, position 4 and length 3, remaining is min(6, 3) = 3. open
        // then returns the requested length unclamped, so a length of 20 would return 20 while
        // only 6 bytes can be read.
        if (length != -1) {
            this.bytesRemaining = (int) Math.min(this.bytesRemaining, length);
        }

        this.opened = true;

        onTransferStarted(dataSpec);

        // Return length (or bytesRemaining if length == -1)
        return length != -1 ? length : this.bytesRemaining;
    }

    @Override
    public final int read(byte[] buffer, int offset, int maxRead) {
        if (maxRead == 0) {
            return 0;
        }
        // -1 marks end of data and is checked only after a zero-length request has returned 0.
        if (bytesRemaining == 0) {
            return -1;
        }

        maxRead = Math.min(maxRead, bytesRemaining);
        byte[] data = this.data;
        Preconditions2.checkNotNull(data);
        System.arraycopy(data, readPosition, buffer, offset, maxRead);
        readPosition += maxRead;
        bytesRemaining -= maxRead;

        onBytesTransferred(maxRead);
        return maxRead;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final void close() {
        if (opened) {
            opened = false;
            onTransferEnded();
        }
        // References are cleared even when open never succeeded; the end callback fires only if
        // open completed.
        this.uri = null;
        this.data = null;
    }
}
