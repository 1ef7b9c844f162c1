/*
 * Builds a 32-byte ring file whose byte i holds i, then reads entries from it through
 * RingBufferInputStream. An entry begins at its offset with a 4-byte header that the stream skips.
 * When reading runs past the file end, it wraps to offset 16, just after the file header. Reads
 * stop once the entry length is used up. A bad array range is refused without using up any of the
 * entry.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;

public class RingBufferInputStreamTest {

    /** A 32-byte ring file: a 16-byte header, then byte i holds the value i. */
    private static RingBufferFile ring() throws Exception {
        File file = File.createTempFile("ring", ".bin");
        file.deleteOnExit();
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        byte[] bytes = new byte[32];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        raf.write(bytes);
        return new RingBufferFile(raf);
    }

    @Test
    public void arrayReadContinuesAfterTheHeaderPastTheFileEndAndStopsAtTheEntryLength() throws Exception {
        // Header at 26..29, payload 30, 31, then 16..19 after the wrap.
        RingBufferInputStream in = new RingBufferInputStream(ring(), new RingBufferEntry(26, 6));
        byte[] buffer = new byte[10];
        // Nine bytes are asked for but the entry holds only 6, so 6 are read into indexes 1 to 6
        // and the rest stay 0.
        assertEquals(6, in.read(buffer, 1, 9));
        assertArrayEquals(new byte[] {0, 30, 31, 16, 17, 18, 19, 0, 0, 0}, buffer);
        // Once remaining reaches 0, the array read reports end of stream.
        assertEquals(-1, in.read(buffer, 0, 1));
    }

    @Test
    public void byteReadsWrapTheEntryHeaderAndPayloadThenEndWithMinusOne() throws Exception {
        // Header at 28..31, so the payload begins right after the file header.
        RingBufferInputStream in = new RingBufferInputStream(ring(), new RingBufferEntry(28, 2));
        // The entry header fills 28 to 31, so the first payload byte is the wrapped byte 16.
        assertEquals(16, in.read());
        assertEquals(17, in.read());
        assertEquals(-1, in.read());
    }

    @Test
    public void aRangePastTheArrayEndIsRejected() throws Exception {
        RingBufferInputStream in = new RingBufferInputStream(ring(), new RingBufferEntry(16, 4));
        try {
            // Offset 2 plus length 3 passes the end of the 4-byte array.
            in.read(new byte[4], 2, 3);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
        // remaining is unchanged, so the range check runs before any byte is taken.
        assertEquals(4, in.remaining);
    }
}
