/*
 * Counts in position how many bytes have passed through the wrapped stream by reads or skips,
 * starting from zero at construction.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** An input stream that counts the bytes read or skipped so far. */
public abstract class Mp3Reader extends FilterInputStream {

    public long position;

    public Mp3Reader(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // A result of -1 marks the end of the stream and is not counted.
        if (b >= 0) {
            position++;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = super.read(buffer, offset, length);
        // Adds only positive counts: -1 at the end of the stream, or 0, leaves position unchanged.
        if (count > 0) {
            position += count;
        }
        return count;
    }

    @Override
    public long skip(long count) throws IOException {
        long skipped = super.skip(count);
        position += skipped;
        return skipped;
    }
}
