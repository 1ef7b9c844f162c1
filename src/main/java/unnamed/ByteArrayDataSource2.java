/*
 * Serves a fixed in-memory byte array as a data source. open sets a cursor at the requested
 * position and caps the remaining count by the requested length. read copies from the cursor and
 * advances it until the count reaches zero, and close drops the array and uri. The base class
 * transfer callbacks run in initializing, started, transferred, ended order.
 */
package unnamed;

import android.net.Uri;

public final class ByteArrayDataSource2 extends BaseDataSource {
    public Uri uri;
    public byte[] data;
    public int readPosition;
    public int bytesRemaining;
    public boolean opened;
    public final ByteArrayBuffer dataSource;

    public ByteArrayDataSource2(byte[] bytes) {
        super(false);
        this.dataSource = new ByteArrayBuffer(bytes);
        Preconditions3.checkArgument(bytes.length > 0);
    }

    @Override
    public final long open(DataSpec dataSpec) {
        try {
            transferInitializing(dataSpec);
            this.uri = dataSpec.uri;
            byte[] data = this.dataSource.data;
            this.data = data;
            // A position past the end fails with code 2008; a position equal to the length opens
            // with zero bytes left.
            if (dataSpec.position > data.length) {
                throw new DataSourceException(2008);
            }
            this.readPosition = (int) dataSpec.position;
            this.bytesRemaining = this.data.length - ((int) dataSpec.position);
            long length = dataSpec.length;
            if (length != -1) {
                // E.g. 10 bytes opened at 4 with length 3 leaves 3; length -1 means read to the
                // end, leaving 6.
                this.bytesRemaining = (int) Math.min(this.bytesRemaining, length);
            }
            this.opened = true;
            transferStarted(dataSpec);
            long requestedLength = dataSpec.length;
            // The requested length is returned when one was given, even if it is larger than the
            // bytes actually left.
            return requestedLength != -1 ? requestedLength : this.bytesRemaining;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void close() {
        if (this.opened) {
            this.opened = false;
            transferEnded();
        }
        this.uri = null;
        this.data = null;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        if (length == 0) {
            return 0;
        }
        int remaining = this.bytesRemaining;
        if (remaining == 0) {
            return -1;
        }
        int min = Math.min(length, remaining);
        byte[] source = this.data;
        // Throws NullPointerException if read is called after close, because close nulls the
        // array.
        source.getClass();
        System.arraycopy(source, this.readPosition, buffer, offset, min);
        this.readPosition += min;
        this.bytesRemaining -= min;
        bytesTransferred(min);
        return min;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
