/*
 * Computes how many bytes a string takes in UTF-8 without encoding it. It first skips the ASCII
 * run, then adds the extra bytes for each wider character. It throws on an unpaired surrogate or
 * when the total overflows int. The static platformFlag is picked once at class load.
 */
package unnamed;

public abstract class Utf8Utils2 {
    public static final ece platformFlag;

    public static int encodedLength(String sequence) {
        int utf16Length = sequence.length();
        int i;
        // Skip the leading ASCII run
        for (i = 0; i < utf16Length && sequence.charAt(i) < '\u0080'; i++) {}
        // Starts at one byte per UTF-16 unit; the loops below only add the extra bytes.
        int utf8Length = utf16Length;

        while (i < utf16Length) {
            char ch = sequence.charAt(i);
            // Characters below 0x800 are counted one at a time; the first wider character hands
            // the rest of the string to the inner loop.
            if (ch < '\u0800') {
                // Adds one byte for every character above 0x7F
                utf8Length += 127 - ch >>> 31;
                i++;
                continue;
            }
            int den = sequence.length();
            int utf16Remain = 0;
            for (; i < den; i++) {
                ch = sequence.charAt(i);
                if (ch < '\u0800') {
                    // (127 - ch) >>> 31 is 1 exactly when ch exceeds 127; for 'é' (233) the result
                    // is negative, so the sign bit adds one byte, two in total.
                    utf16Remain += 127 - ch >>> 31;
                } else {
                    // Three-byte characters add 2 over the base byte. A valid surrogate pair gets
                    // 1 + 1 base + 2 = 4 bytes, and the extra i++ skips its low half.
                    utf16Remain += 2;
                    if ('\ud800' <= ch && ch <= '\udfff') {
                        // A surrogate must start a valid pair
                        int cp = Character.codePointAt(sequence, i);
                        // codePointAt yields a value below 65536 when the surrogate is not part of
                        // a valid pair, so that case fails with the index and length.
                        if (cp < 65536) {
                            throw new gce(i, den);
                        }
                        i++;
                    }
                }
            }
            utf8Length += utf16Remain;
            break;
        }

        if (utf8Length >= utf16Length) {
            return utf8Length;
        }
        // The sum wrapped around past the int range
        MultiTaskAdapter.throwUtf8Overflow(utf8Length + 4294967296L);
        return 0;
    }

    static {
        platformFlag = j9e.e && j9e.d && !dn.a() ? new ece((byte) 1) : new ece((byte) 0);
    }
}
