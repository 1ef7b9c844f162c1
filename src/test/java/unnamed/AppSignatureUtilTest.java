package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSignatureUtilTest {

    /** Two hex digits per byte, high nibble first, either case; odd length or a non-hex digit gives null. */
    @Test
    public void hexToBytesDecodesPairsAndRejectsBadInput() {
        assertArrayEquals(new byte[] {0x0A, (byte) 0xF3, 0x7f, 0x00}, AppSignatureUtil.hexToBytes("0aF37f00"));
        assertArrayEquals(new byte[0], AppSignatureUtil.hexToBytes(""));
        assertNull(AppSignatureUtil.hexToBytes("abc"));
        assertNull(AppSignatureUtil.hexToBytes("0g"));
        assertNull(AppSignatureUtil.hexToBytes("g0"));
    }
}
