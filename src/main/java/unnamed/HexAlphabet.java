/*
 * The alphabet of a base-2^n encoding (16 characters for hex, 64 for base64): each character
 * stands for bitsPerChar bits, and charsPerChunk characters for bytesPerChunk whole bytes.
 * validPadding[n] tells whether a last chunk of n characters can end an encoded text.
 */
package unnamed;

import java.util.Arrays;

public final class HexAlphabet {
    public final String name;
    public final char[] chars;
    public final int mask;
    public final int bitsPerChar;
    public final int charsPerChunk;
    public final int bytesPerChunk;
    public final byte[] decodabet;
    public final boolean[] validPadding;

    /**
     * The number of characters must be a power of two, and each character ASCII and listed once.
     */
    public HexAlphabet(String name, char[] chars) {
        this.name = name;
        this.chars = chars;
        int length = chars.length;
        Checks.checkArgument(length > 1 && (length & (length - 1)) == 0);
        this.bitsPerChar = Integer.numberOfTrailingZeros(length);
        // The smallest group of whole bytes that is also a whole number of characters: for 6-bit
        // characters, 4 characters carry 3 bytes; for 4-bit ones, 2 characters carry 1 byte.
        int gcd = Math.min(8, Integer.lowestOneBit(bitsPerChar));
        this.charsPerChunk = 8 / gcd;
        this.bytesPerChunk = bitsPerChar / gcd;
        this.mask = length - 1;
        this.decodabet = new byte[128];
        Arrays.fill(decodabet, (byte) -1);
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            Checks.checkArgument(c < 128 && decodabet[c] == -1);
            decodabet[c] = (byte) i;
        }
        // A chunk cut after n bytes ends with the ceiling of n * 8 / bitsPerChar characters.
        this.validPadding = new boolean[charsPerChunk];
        for (int n = 0; n < bytesPerChunk; n++) {
            validPadding[(n * 8 + bitsPerChar - 1) / bitsPerChar] = true;
        }
    }

    /**
     * The value of one encoded character; a character outside the alphabet is an error.
     */
    public int decode(char ch) throws ProcessingException3 {
        if (ch >= 128 || decodabet[ch] == -1) {
            throw new ProcessingException3("Unrecognized character: " + ch);
        }
        return decodabet[ch];
    }

    @Override
    public String toString() {
        return name;
    }
}
