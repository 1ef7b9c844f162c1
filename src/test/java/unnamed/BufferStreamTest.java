/*
 * Fills a 322-byte array by hand and reads it with BufferStream: three strings, one int, and then
 * a read that runs past the end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BufferStreamTest {

    /** Strings carry a one-byte or 254-plus-three-byte length and pad to four bytes; ints are little-endian; running short ends reading. */
    @Test
    public void readsPaddedStringsAndIntsUntilShort() {
        byte[] data = new byte[322];
        data[0] = 2;
        data[1] = 'h';
        data[2] = 'i';
        // Offset 4: the first string took 1 + 2 = 3 bytes, padded to 4.
        data[4] = 5;
        data[5] = 'w';
        data[6] = 'o';
        data[7] = 'r';
        data[8] = 'l';
        data[9] = 'd';
        // Offset 12: the second string took 1 + 5 = 6 bytes, padded to 8. The byte 254 marks the
        // long form, and the next three bytes 44, 1, 0 give 44 + 1 * 256 = 300.
        data[12] = (byte) 254;
        data[13] = 44;
        data[14] = 1;
        for (int i = 0; i < 300; i++) {
            data[16 + i] = 'x';
        }
        // The long header plus 300 bytes is 304, already on a four-byte boundary, so the int
        // starts at 16 + 300 = 316 and reads as 0x0201.
        data[316] = 1;
        data[317] = 2;
        BufferStream in = new BufferStream();
        in.data = data;
        in.size = data.length;
        assertEquals("hi", in.readString());
        assertEquals("world", in.readString());
        assertEquals(300, in.readString().length());
        assertEquals(0x0201, in.readInt());
        // Only bytes 320 and 321 are left, too few for an int, so the read gives 0 and sets eof;
        // string reads after that return null.
        assertEquals(0, in.readInt());
        assertTrue(in.eof);
        assertNull(in.readString());
    }
}
