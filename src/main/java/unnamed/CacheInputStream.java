package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads through to the wrapped stream and keeps the offset reached: position starts at the offset
 * the stream was at when wrapped and moves on by every byte read or skipped. RangedInputStream stops
 * reads at an end offset by it.
 */
public class CacheInputStream extends FilterInputStream {

    public long position;

    /**
     * The kind byte (2 from RangedInputStream) picks no other behaviour here.
     */
    public CacheInputStream(InputStream stream, long start, byte kind) {
        super(stream);
        this.position = start;
    }

    @Override
    public int read() throws IOException {
        int value = super.read();
        if (value != -1) {
            position++;
        }
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = super.read(buffer, offset, length);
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
