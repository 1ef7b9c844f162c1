/*
 * Limits reads from the wrapped CacheInputStream to the window that starts at pos and spans length
 * bytes, reporting end of stream once position reaches end. Single-byte reads, buffered reads and
 * skips are each clipped to the bytes left.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class RangedInputStream extends CacheInputStream {
    public final long end;

    public RangedInputStream(InputStream stream, long pos, long length) {
        super(stream, pos, ((byte)2));
        this.end = pos + length;
    }

    public final long remaining() {
        return this.end - this.position;
    }

    @Override
    public final int read() throws IOException {
        if(this.position == this.end) {
            return -1;
        }
        return super.read();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        long position = this.position;
        // A request crossing end is shortened; e.g. position 90, end 100 and length 32 read at
        // most 10, and at position 100 the call returns -1.
        if(((long)length) + position > this.end) {
            long left = (this.end - position);
            int available = ((int)left);
            if(available == 0) {
                return -1;
            }

            length = available;
        }
        return super.read(buffer, offset, length);
    }

    @Override
    public final long skip(long count) throws IOException {
        long position = this.position;
        if(position + count > this.end) {
            long left = (this.end - position);
            // Unlike read, a skip at end is passed on as a count of zero rather than answered
            // here.
            count = ((int)left);
        }
        return super.skip(count);
    }
}
