/*
 * Encodes each byte as two characters from a 16-character alphabet and decodes such pairs back
 * into bytes. The constructor builds a 512-entry lookup table that encodeTo reads by byte value,
 * while decode turns each character back into a value through the base class's alphabet.
 */
package unnamed;

import java.io.IOException;

public final class BaseHexEncoding extends EncodingBase {

    // Precomputed hex digits for each byte value: high nibble at [b], low nibble at [b | 0x100]
    public final char[] hexChars;

    public BaseHexEncoding(HexAlphabet HexAlphabet) {
        super(HexAlphabet, null);
        // Index b holds the digit for the high nibble and b | 0x100 the digit for the low nibble,
        // so encoding needs no shifting; for 0xA7, [0xA7] is chars[10] and [0x1A7] is chars[7].
        this.hexChars = new char[512];
        Checks.checkArgument(HexAlphabet.chars.length == 16);
        for (int i = 0; i < 256; ++i) {
            hexChars[i] = HexAlphabet.chars[i >>> 4];
            hexChars[i | 0x100] = HexAlphabet.chars[i & 0xF];
        }
    }

    @Override
    public EncodingBase newEncoding(HexAlphabet HexAlphabet, Character paddingChar) {
        // The padding character is ignored because this encoding never pads.
        return new BaseHexEncoding(HexAlphabet);
    }

    @Override
    public void encodeTo(StringBuilder target, byte[] bytes, int len) throws IOException {
        Checks.checkPositionIndexes(0, len, bytes.length);
        for (int i = 0; i < len; ++i) {
            // Masking turns a negative byte such as -1 into 255 so it can index the table.
            int b = bytes[i] & 0xFF;
            target.append(hexChars[b]);
            target.append(hexChars[b | 0x100]);
        }
    }

    @Override
    public int decode(byte[] target, CharSequence chars) throws ProcessingException3 {
        // An odd length cannot form whole pairs, so it is rejected before any byte is written.
        if (chars.length() % 2 == 1) {
            throw new ProcessingException3("Invalid input length " + chars.length());
        }
        int bytesWritten = 0;
        for (int i = 0; i < chars.length(); i += 2) {
            int byte1 = alphabet.decode(chars.charAt(i)) << 4;
            int byte2 = alphabet.decode(chars.charAt(i + 1));
            // target must have room for chars.length() / 2 bytes, which is also the returned
            // count.
            target[bytesWritten++] = (byte) (byte1 | byte2);
        }
        return bytesWritten;
    }

}
