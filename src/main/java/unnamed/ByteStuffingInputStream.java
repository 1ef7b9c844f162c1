package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Drops each 0x03 that follows two 0x00 bytes. For example, 00 00 03 01 reads as 00 00 01.
 */
public final class ByteStuffingInputStream extends FilterInputStream {

    public int prevByte = -1; // Stores the previous byte from the underlying stream
    public int prevPrevByte = -1; // Stores the byte before the previous byte from the underlying stream

    public ByteStuffingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public final boolean markSupported() {
        // mark/reset is refused because the skip history in prevByte and prevPrevByte would not
        // rewind with the stream.
        return false;
    }

    @Override
    public final int read() throws IOException {
        int currentByte = -1;
        while (true) {
            currentByte = super.read();

            // If the current byte is 0x03 and the previous two bytes were 0x00 and 0x00, skip this byte
            // and continue reading the next one
            if (currentByte == 0x03 && prevPrevByte == 0x00 && prevByte == 0x00) {
                // History is cleared after a skip, so in 00 00 03 03 the second 03 is kept.
                currentByte = -1;
                prevPrevByte = -1;
                prevByte = -1;
                continue;
            }
            break;
        }
        // End of stream (-1) also enters the history, so it breaks any pending 00 00 run.
        prevPrevByte = prevByte;
        prevByte = currentByte;

        return currentByte;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        Objects.requireNonNull(b);
        // (off | len) < 0 catches a negative off or len in one test.
        if ((off | len) < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        }

        if (len == 0) return 0;

        int c = read();
        // -1 is returned only when not even the first byte could be read.
        if (c == -1)
            return -1;
        b[off] = (byte)c;

        int i = 1;
        // An IOException after the first byte is swallowed, and the count of bytes read so far is
        // returned without reporting the error.
        try {
            for (; i < len ; i++) {
                c = read();
                if (c == -1)
                    break;
                b[off + i] = (byte)c;
            }
        } catch (IOException ee) {
        }
        return i;
    }

}
