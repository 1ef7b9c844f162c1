package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class FrameHeadersTest {

    /** A marker byte (0 or 1) then the value as four big-endian bytes; the empty prefix has none. */
    @Test
    public void writesMarkerThenBigEndianValue() {
        assertArrayEquals(new byte[] {0, 0, 0, 1, 2}, FrameHeaders.zeroTagged(258).copyBytes());
        assertArrayEquals(new byte[] {1, 0x7f, (byte) 0xff, (byte) 0xff, (byte) 0xff}, FrameHeaders.oneTagged(Integer.MAX_VALUE).copyBytes());
        assertArrayEquals(new byte[0], FrameHeaders.EMPTY.copyBytes());
    }
}
