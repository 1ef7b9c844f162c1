package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ApiResultUtilTest {

    /** Quotes, backslash and C control bytes get their short escapes, other non-printables three octal digits. */
    @Test
    public void escapeBytesUsesShortAndOctalEscapes() {
        byte[] in = {'a', '"', '\'', '\\', 7, 8, 12, 10, 13, 9, 11, ' ', '~', 0, 31, 127, (byte) 0xC8, (byte) 0xFF};
        assertEquals("a\\\"\\'\\\\\\a\\b\\f\\n\\r\\t\\v ~\\000\\037\\177\\310\\377",
                ApiResultUtil.escapeBytes(new ByteBuffer2(in)));
        assertEquals("", ApiResultUtil.escapeBytes(ByteBuffer2.EMPTY));
    }
}
