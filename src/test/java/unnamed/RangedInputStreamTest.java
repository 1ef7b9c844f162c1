/*
 * Wraps a source already moved past three bytes in a RangedInputStream with a five-byte window. It
 * checks that read, skip and remaining all stop at the window's end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class RangedInputStreamTest {

    @Test
    public void readsAndSkipsStopAtTheEndOfTheWindow() throws IOException {
        byte[] data = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
        ByteArrayInputStream source = new ByteArrayInputStream(data);
        source.skip(3);
        RangedInputStream stream = new RangedInputStream(source, 3, 5);

        assertEquals(13, stream.read());
        assertEquals(4, stream.remaining());
        byte[] buffer = new byte[10];
        assertEquals(3, stream.read(buffer, 0, 3));
        assertEquals(14, buffer[0]);
        // After 1 + 3 bytes have been read, only one of the five is left, so skip(6) skips just 1.
        assertEquals(1, stream.skip(6));
        assertEquals(0, stream.remaining());
        assertEquals(-1, stream.read(buffer, 0, 10));
        assertEquals(-1, stream.read());
    }
}
