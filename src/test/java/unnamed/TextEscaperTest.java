package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextEscaperTest {

    /** Named escapes for quotes, backslash and control bytes, printable ASCII as is, all else three-digit octal. */
    @Test
    public void escapesBytesForText() {
        ByteBuffer2 in = new ByteBuffer2(new byte[] {'a', '"', '\'', '\\', 7, 11, '\n', 0, 0x7f, (byte) 0xC8, '~'});
        assertEquals("a\\\"\\'\\\\\\a\\v\\n\\000\\177\\310~", TextEscaper.escapeBytes(in));
    }
}
