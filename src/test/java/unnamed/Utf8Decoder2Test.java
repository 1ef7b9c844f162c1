package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class Utf8Decoder2Test {

    /** Two-, three- and four-byte forms decode to the right chars, the last one to a surrogate pair. */
    @Test
    public void decodesMultiByteForms() throws Exception {
        char[] out = new char[4];
        Utf8Decoder2.decodeTwoByteUtf8((byte) 0xC3, (byte) 0xA9, out, 0);
        assertEquals('\u00E9', out[0]);
        Utf8Decoder2.decodeThreeByteUtf8((byte) 0xE2, (byte) 0x82, (byte) 0xAC, out, 1);
        assertEquals('\u20AC', out[1]);
        Utf8Decoder2.decodeFourByteUtf8((byte) 0xF0, (byte) 0x9F, (byte) 0x98, (byte) 0x80, out, 2);
        assertEquals(0xD83D, out[2]);
        assertEquals(0xDE00, out[3]);
        // The highest code point, U+10FFFF, still passes the range test.
        Utf8Decoder2.decodeFourByteUtf8((byte) 0xF4, (byte) 0x8F, (byte) 0xBF, (byte) 0xBF, out, 0);
        assertEquals(0xDBFF, out[0]);
        assertEquals(0xDFFF, out[1]);
    }

    /** Overlong forms, surrogates, code points past U+10FFFF and missing trail bytes are refused. */
    @Test
    public void rejectsInvalidSequences() {
        char[] out = new char[2];
        // 0xC1 0xBF would be an overlong '\u007F'.
        assertThrows(InvalidProtocolException.class, () -> Utf8Decoder2.decodeTwoByteUtf8((byte) 0xC1, (byte) 0xBF, out, 0));
        assertThrows(InvalidProtocolException.class, () -> Utf8Decoder2.decodeTwoByteUtf8((byte) 0xC3, (byte) 0x41, out, 0));
        // Overlong after 0xE0, a surrogate after 0xED, and a non-trail third byte.
        assertThrows(InvalidProtocolException.class, () -> Utf8Decoder2.decodeThreeByteUtf8((byte) 0xE0, (byte) 0x80, (byte) 0x80, out, 0));
        assertThrows(InvalidProtocolException.class, () -> Utf8Decoder2.decodeThreeByteUtf8((byte) 0xED, (byte) 0xA0, (byte) 0x80, out, 0));
        assertThrows(InvalidProtocolException.class, () -> Utf8Decoder2.decodeThreeByteUtf8((byte) 0xE2, (byte) 0x82, (byte) 0x41, out, 0));
        // Overlong four-byte form, U+110000, and a non-trail last byte.
        assertThrows(InvalidProtocolException.class, () -> Utf8Decoder2.decodeFourByteUtf8((byte) 0xF0, (byte) 0x8F, (byte) 0xBF, (byte) 0xBF, out, 0));
        assertThrows(InvalidProtocolException.class, () -> Utf8Decoder2.decodeFourByteUtf8((byte) 0xF4, (byte) 0x90, (byte) 0x80, (byte) 0x80, out, 0));
        assertThrows(InvalidProtocolException.class, () -> Utf8Decoder2.decodeFourByteUtf8((byte) 0xF0, (byte) 0x9F, (byte) 0x98, (byte) 0x41, out, 0));
        // A rejected sequence writes nothing.
        assertEquals(0, out[0]);
    }
}
