package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ByteStreamBufferTest {

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }

    private static ByteStreamBuffer over(int size, byte[] bytes) {
        ByteStreamBuffer s = new ByteStreamBuffer();
        s.buffer = java.util.Arrays.copyOf(bytes, Math.max(size, bytes.length));
        s.size = size;
        return s;
    }

    /** Little-endian ints, short strings padded to four bytes, then a sticky error once a read runs past size. */
    @Test
    public void readsIntsAndPaddedStringsUntilSizeThenStaysFailed() {
        ByteStreamBuffer s = over(16, bytes(0x01, 0x02, 0x00, 0x80,
                5, 'h', 'e', 'l', 'l', 'o', 0, 0,
                2, 'a', 'b', 0));
        assertEquals(0x80000201, s.readInt32());
        assertEquals("hello", s.readString());
        assertEquals(12, s.position);
        assertEquals("ab", s.readString());
        assertFalse(s.error);
        assertEquals(0, s.readInt32());
        assertTrue(s.error);

        ByteStreamBuffer cut = over(4, bytes(4, 'a', 'b', 'c', 'd', 0, 0, 0));
        assertNull(cut.readString());
        assertEquals(0, cut.position);
        cut.size = 8;
        assertNull(cut.readString());
    }

    /** A first byte of 254 is followed by a three-byte length. */
    @Test
    public void readsLongFormLength() {
        byte[] b = new byte[304];
        b[0] = (byte) 254;
        b[1] = 44;
        b[2] = 1;
        java.util.Arrays.fill(b, 4, 304, (byte) 'x');
        ByteStreamBuffer s = over(304, b);
        assertEquals(300, s.readString().length());
        assertEquals(304, s.position);
    }

    /** Writes on a healthy buffer append at size, the array growing as needed, and read back. */
    @Test
    public void writesAppendAtSizeAndReadBack() {
        ByteStreamBuffer s = over(0, new byte[4]);
        s.writeArray(bytes(9, 1, 0, 0, 0), 1, 5);
        s.writeRange(0, 4, bytes(2, 'o', 'k', 0));
        assertEquals(8, s.size);
        assertEquals(1, s.readInt32());
        assertEquals("ok", s.readString());
        assertFalse(s.error);
    }
}
