/*
 * A base-2^n encoding (hex, base64 ...): an alphabet and an optional padding character. This class
 * encodes and decodes chunk by chunk for any such alphabet; its subclasses (BaseHexEncoding,
 * StandardBase64Codec, Base64Encoding) encode whole chunks their own way and hand the last part chunk to
 * encodeTail; decoding drops the padding first with trimPadding.
 */
package unnamed;

import java.io.IOException;

public class EncodingBase {
    public final HexAlphabet alphabet;
    public final Character paddingChar;

    public EncodingBase(HexAlphabet alphabet, Character paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    /** The same encoding over another alphabet and padding. */
    public EncodingBase newEncoding(HexAlphabet alphabet, Character paddingChar) {
        return new EncodingBase(alphabet, paddingChar);
    }

    /** Appends the encoding of the first len bytes, a chunk at a time. */
    public void encodeTo(StringBuilder target, byte[] bytes, int len) throws IOException {
        Checks.checkPositionIndexes(0, len, bytes.length);
        for (int i = 0; i < len; i += alphabet.bytesPerChunk) {
            encodeTail(i, Math.min(alphabet.bytesPerChunk, len - i), target, bytes);
        }
    }

    /**
     * Writes the decoded bytes of chars into target and returns how many were written. A text
     * whose length, without its padding, leaves a last chunk that no byte count ends with is an
     * error.
     */
    public int decode(byte[] target, CharSequence chars) throws ProcessingException3 {
        chars = trimPadding(chars);
        if (!alphabet.validPadding[chars.length() % alphabet.charsPerChunk]) {
            throw new ProcessingException3("Invalid input length " + chars.length());
        }
        int bytesWritten = 0;
        for (int charIdx = 0; charIdx < chars.length(); charIdx += alphabet.charsPerChunk) {
            long chunk = 0;
            int charsProcessed = 0;
            for (int i = 0; i < alphabet.charsPerChunk; i++) {
                chunk <<= alphabet.bitsPerChar;
                if (charIdx + i < chars.length()) {
                    chunk |= alphabet.decode(chars.charAt(charIdx + charsProcessed++));
                }
            }
            int minOffset = alphabet.bytesPerChunk * 8 - charsProcessed * alphabet.bitsPerChar;
            for (int offset = (alphabet.bytesPerChunk - 1) * 8; offset >= minOffset; offset -= 8) {
                target[bytesWritten++] = (byte) ((chunk >>> offset) & 0xFF);
            }
        }
        return bytesWritten;
    }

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
