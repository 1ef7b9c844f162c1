/*
 * Encodes bytes as text over a 64-character alphabet with '=' as padding. Each whole group of
 * three bytes becomes four characters, and any one or two trailing bytes go to encodeTail.
 */
package unnamed;

import java.io.IOException;

public final class Base64Encoding extends EncodingBase {

    public Base64Encoding(String name, String charset) {

        super(new HexAlphabet(name, charset.toCharArray()), '=');

        if (charset.length() != 64) {
            Checks.checkArgument(false);
            throw null;
        }
    }

    @Override
    public final void encodeTo(StringBuilder builder, byte[] buffer, int count) throws IOException {

        int index = 0;

        Checks.checkPositionIndexes(0, count, buffer.length);
        for (int remaining = count; remaining >= 3; remaining -= 3) {

            // Packs three bytes into 24 bits. Each byte is masked with 0xFF so that a negative
            // byte adds no sign bits.
            int bits =
                (buffer[index] & 0xFF) << 16 |
                    (buffer[index + 1] & 0xFF) << 8 |
                    (buffer[index + 2] & 0xFF);

            char[] table = this.alphabet.chars;
            char[] mask = this.alphabet.chars;

            // The top 6-bit field needs no mask, because bits never holds more than 24 bits.
            builder.append(table[bits >>> 18]);
            builder.append(mask[(bits >>> 12) & 0x3F]);
            builder.append(mask[(bits >>> 6) & 0x3F]);
            builder.append(mask[bits & 0x3F]);

            index += 3;
        }

        if (index < count) {
            encodeTail(index, count - index, builder, buffer);
        }
    }
}
