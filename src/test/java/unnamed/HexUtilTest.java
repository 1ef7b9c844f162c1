package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HexUtilTest {

    /** Bytes, negative ones too, go to two hex digits each and back; an odd-length string is refused. */
    @Test
    public void writesAndReadsHex() {
        byte[] data = {0, 15, 16, (byte) 0xAB, -1};
        assertEquals("000f10abff", HexUtil.toLowerHex(data));
        assertEquals("000F10ABFF", HexUtil.toUpperHex(data));
        assertArrayEquals(data, HexUtil.fromHex("000f10ABff"));
        assertNull(HexUtil.fromHex("abc"));
    }
}
