/*
 * Checks a UTF-8 decoder's two-, three- and four-byte methods, which write chars into a caller's
 * array at an offset, and checks that each malformed sequence raises DecodeException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class Utf8DecoderTest {

    @Test
    public void decodesMultiByteSequencesToChars() throws Exception {
        char[] chars = new char[2];
        // F0 9F 98 80 is U+1F600, above the Basic Multilingual Plane, so it fills both slots as a
        // surrogate pair.
        Utf8Decoder.decode4ByteUtf8((byte) 0xF0, (byte) 0x9F, (byte) 0x98, (byte) 0x80, chars, 0);
        assertEquals("\uD83D\uDE00", new String(chars));
        // Writing at 0 and then at 1 overwrites the pair one slot at a time.
        Utf8Decoder.decode3ByteUtf8((byte) 0xE2, (byte) 0x82, (byte) 0xAC, chars, 0);
        assertEquals('\u20AC', chars[0]);
        Utf8Decoder.decode2ByteUtf8((byte) 0xC3, (byte) 0xA9, chars, 1);
        assertEquals('\u00E9', chars[1]);
    }

    /** Overlong forms, encoded surrogates, code points past U+10FFFF and bad trailing bytes are refused. */
    @Test
    public void refusesInvalidSequences() {
        byte[][] bad = {
                {(byte) 0xE0, (byte) 0x80, (byte) 0x80},
                {(byte) 0xED, (byte) 0xA0, (byte) 0x80},
                {(byte) 0xF4, (byte) 0x90, (byte) 0x80, (byte) 0x80},
                {(byte) 0xC1, (byte) 0xBF},
                {(byte) 0xC3, (byte) 0x41},
        };
        for (byte[] b : bad) {
            try {
                char[] chars = new char[2];
                // The array length picks which decoder to call.
                if (b.length == 4) {
                    Utf8Decoder.decode4ByteUtf8(b[0], b[1], b[2], b[3], chars, 0);
                } else if (b.length == 3) {
                    Utf8Decoder.decode3ByteUtf8(b[0], b[1], b[2], chars, 0);
                } else {
                    Utf8Decoder.decode2ByteUtf8(b[0], b[1], chars, 0);
                }
                // This is reached only if the decoder accepted the bytes; the message shows the
                // first two.
                fail(String.format("accepted %02X %02X", b[0], b[1]));
            } catch (DecodeException expected) {
            }
        }
    }
}
