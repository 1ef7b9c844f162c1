/*
 * Static helpers that turn one UTF-8 sequence of 2, 3 or 4 bytes, passed as separate byte
 * arguments, into UTF-16 chars written from chars[i]. Each helper first checks the continuation
 * bytes with isNotTrailingByte and rejects overlong or out-of-range forms, throwing
 * DecodeException.invalidUtf8, and writes nothing unless every check passes.
 */
package unnamed;

public abstract class Utf8Decoder {

    /**
     * Writes a surrogate pair, so chars needs room at both i and i+1.
     */
    public static void decode4ByteUtf8(byte first, byte second, byte third, byte fourth,
                                char[] chars, int i) throws DecodeException {
        if (isNotTrailingByte(second)
                // rejects leading bytes whose code point would fall outside planes 1..16
                || (first << 28) + second + 0x70 >> 30 != 0
                || isNotTrailingByte(third) || isNotTrailingByte(fourth)) {
            throw DecodeException.invalidUtf8();
        }
        // For example F0 9F 98 80 gives 0x1F600.
        int codepoint = ((first & 0x07) << 18) | ((second & 0x3F) << 12) | ((third & 0x3F) << 6) | (fourth & 0x3F);
        // For 0x1F600 the high surrogate is 0x7D + 0xD7C0 = 0xD83D, and the next line gives the
        // low surrogate 0x200 + 0xDC00 = 0xDE00.
        chars[i] = (char) ((codepoint >>> 10) + (Character.MIN_HIGH_SURROGATE - (Character.MIN_SUPPLEMENTARY_CODE_POINT >>> 10)));
        chars[i + 1] = (char) (((codepoint) & 0x3FF) + Character.MIN_LOW_SURROGATE);
    }

    public static void decode3ByteUtf8(byte first, byte second, byte third, char[] chars, int i) throws DecodeException {
        if (isNotTrailingByte(second)
                // overlong form
                || first == (byte) 0xe0 && second < (byte) 0xa0
                // unpaired surrogate
                || first == (byte) 0xed && second >= (byte) 0xa0
                || isNotTrailingByte(third)) {
            throw DecodeException.invalidUtf8();
        }
        // For example E2 82 AC gives 0x2000 | 0x80 | 0x2C = 0x20AC.
        chars[i] = (char) (((first & 0x0F) << 12) | ((second & 0x3F) << 6) | (third & 0x3F));
    }

    public static void decode2ByteUtf8(byte first, byte second, char[] chars, int i) throws DecodeException {
        // Simultaneously check for illegal trailing-byte in leading position
        // and overlong 2-byte form.
        if (first < (byte) 0xc2 || isNotTrailingByte(second)) {
            throw DecodeException.invalidUtf8();
        }
        // For example C3 A9 gives 0xC0 | 0x29 = 0xE9.
        chars[i] = (char) (((first & 0x01F) << 6) | (second & 0x3F));
    }

    /**
     * Java bytes are signed, so continuation bytes 0x80..0xBF are -128..-65; any byte above (byte)
     * 0xbf, which is -65, such as 0x41 or 0xC0, is not a continuation byte.
     */
    public static boolean isNotTrailingByte(byte b) {
        return b > (byte) 0xbf;
    }
}
