/*
 * The base of the base-2^n encodings (BaseHexEncoding, StandardBase64Codec): an alphabet and an
 * optional padding character. Subclasses encode whole chunks themselves and hand the last part
 * chunk to encodeTail; decoding drops the padding first with trimPadding.
 */
package unnamed;

import java.io.IOException;

public abstract class EncodingBase {
    public final HexAlphabet alphabet;
    public final Character paddingChar;

    public EncodingBase(HexAlphabet alphabet, Character paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    /** The same encoding over another alphabet and padding. */
    public abstract EncodingBase newEncoding(HexAlphabet alphabet, Character paddingChar);

    /** Appends the encoding of the first len bytes. */
    public abstract void encodeTo(StringBuilder target, byte[] bytes, int len) throws IOException;

    /** Writes the decoded bytes of chars into target and returns how many were written. */
    public abstract int decode(byte[] target, CharSequence chars) throws ProcessingException3;

    /**
     * Encodes len bytes from off (at most one chunk) a character per bitsPerChar bits, the last
     * character filled up with zero bits, then pads the chunk to its full length when there is a
     * padding character. For base64, one byte 0x4D gives "TQ==".
     */
    public final void encodeTail(int off, int len, StringBuilder target, byte[] bytes) throws IOException {
        Checks.checkPositionIndexes(off, off + len, bytes.length);
        Checks.checkArgument(len <= alphabet.bytesPerChunk);
        long bitBuffer = 0;
        for (int i = 0; i < len; i++) {
            bitBuffer |= bytes[off + i] & 0xFF;
            bitBuffer <<= 8;
        }
        int bitOffset = (len + 1) * 8 - alphabet.bitsPerChar;
        int bitsProcessed = 0;
        while (bitsProcessed < len * 8) {
            int charIndex = (int) (bitBuffer >>> (bitOffset - bitsProcessed)) & alphabet.mask;
            target.append(alphabet.chars[charIndex]);
            bitsProcessed += alphabet.bitsPerChar;
        }
        if (paddingChar != null) {
            while (bitsProcessed < alphabet.bytesPerChunk * 8) {
                target.append(paddingChar.charValue());
                bitsProcessed += alphabet.bitsPerChar;
            }
        }
    }

    /** The text without the padding characters at its end. */
    public final CharSequence trimPadding(CharSequence chars) {
        if (paddingChar == null) {
            return chars;
        }
        char padding = paddingChar.charValue();
        int end = chars.length();
        while (end > 0 && chars.charAt(end - 1) == padding) {
            end--;
        }
        return chars.subSequence(0, end);
    }
}
