package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import okio.Buffer;
import org.junit.Test;

public class Http2UtilTest {

    /** A padded frame loses its pad-length byte and the padding; padding beyond the rest is a protocol error; lengths read as 24 bits. */
    @Test
    public void unpadsPaddedFramesAndRejectsOverlongPadding() throws IOException {
        assertEquals(5, Http2Util.unpadLength(10, (byte) 8, (short) 4));
        assertEquals(6, Http2Util.unpadLength(10, (byte) 0, (short) 4));
        assertThrows(IOException.class, () -> Http2Util.unpadLength(10, (byte) 8, (short) 10));
        assertEquals(0x01FF02, Http2Util.readMedium(new Buffer().write(new byte[] {1, (byte) 0xFF, 2})));
    }
}
