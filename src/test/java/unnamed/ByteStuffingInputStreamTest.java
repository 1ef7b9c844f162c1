/*
 * Checks that the stream drops a 03 byte that follows two zeros, passes all other bytes through in
 * one bulk read, and then reports end of stream.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class ByteStuffingInputStreamTest {

    /** A 03 after 00 00 is dropped; the run restarts after a drop, so 03 03 and 03 00 03 keep the later 03. */
    @Test
    public void dropsEmulationPreventionBytes() throws Exception {
        byte[] in = {0, 0, 3, 1, 0, 0, 3, 3, 0, 0, 3, 0, 3};
        ByteStuffingInputStream stream = new ByteStuffingInputStream(new ByteArrayInputStream(in));
        byte[] out = new byte[16];
        int n = stream.read(out, 0, out.length);
        // Thirteen bytes go in and three are dropped, at input positions 2, 6 and 10, so one read
        // into the 16-byte buffer yields ten.
        assertEquals(10, n);
        byte[] expected = {0, 0, 1, 0, 0, 3, 0, 0, 0, 3};
        byte[] got = new byte[n];
        System.arraycopy(out, 0, got, 0, n);
        assertArrayEquals(expected, got);
        assertEquals(-1, stream.read(out, 0, 1));
    }
}
