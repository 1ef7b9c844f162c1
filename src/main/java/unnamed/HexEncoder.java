/*
 * Encodes bytes as two hex digits each, taken from a 16-character alphabet. The constructor fills
 * a 512-entry lookup table once, and encodeTo then writes both digits of a byte using two array
 * lookups.
 */
package unnamed;

import java.io.IOException;

public final class HexEncoder extends EncodingBase {

    /**
     * Indexes 0-255 hold each byte's high-nibble digit and indexes 256-511 hold its low-nibble
     * digit.
     */
    public final char[] hexDigits = new char[512];

    public HexEncoder(HexAlphabet config) {
        super(config, null);
        if (config.chars.length != 16) {
            Checks.checkArgument(false);
            throw null;
        }
        for (int i = 0; i < 256; i++) {
            hexDigits[i] = config.chars[i >>> 4];
            hexDigits[i | 256] = config.chars[i & 15];
        }
    }

    @Override
    public void encodeTo(StringBuilder target, byte[] buffer, int free) throws IOException {
        Checks.checkPositionIndexes(0, free, buffer.length);
        for (int i = 0; i < free; i++) {
            // Masking with 255 turns a negative byte into 0-255. For example, byte 0xAB gives 171:
            // hexDigits[171] = chars[10] and hexDigits[427] = chars[11].
            int b = buffer[i] & 255;
            target.append(hexDigits[b]);
            target.append(hexDigits[b | 256]);
        }
    }
}
