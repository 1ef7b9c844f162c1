/*
 * Static character and string utilities. They cover word-character tests, hex digit parsing,
 * escaping code points into a StringBuilder, a MurmurHash3 string hash and Unicode-aware word
 * splitting. The methods are independent of each other except for the helpers below. diffFlags
 * relies on isWordChar. appendEscaped relies on the UnicodeRanges and UnicodeTables lookups for
 * code points above 255. EMPTY_INTS gives callers a shared zero-length array.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Pattern;

public abstract class StringHelper {
    /**
     * Zero-length array shared by callers, so no new empty arrays need to be allocated.
     */
    public static final int[] EMPTY_INTS = new int[0];

    /**
     * Builds a bit set describing two neighbouring code points, a and b. A negative a adds 5, a
     * equal to 10 adds 1, a negative b adds 10, and b equal to 10 adds 2. Then 16 is added if
     * exactly one of them is a word character, and 32 otherwise. For example, a=-1 and b='A' gives
     * 5|16 = 21, while a='a' and b='b' gives 32.
     */
    public static int diffFlags(int a, int b) {
        int aFlags = a < 0 ? 5 : 0;
        if (a == 10) {
            aFlags |= 1;
        }
        if (b < 0) {
            aFlags |= 10;
        }
        if (b == 10) {
            aFlags |= 2;
        }
        return isWordChar(a) != isWordChar(b) ? aFlags | 16 : aFlags | 32;
    }

    /**
     * Appends c to dest, in escaped form when it counts as non-printable. Code points up to 255
     * are escaped when below 32, from 127 through 160, or equal to 173. Larger code points are
     * escaped only when they are in none of the letter, mark, number, punctuation or symbol
     * tables.
     */
    public static void appendEscaped(int c, StringBuilder dest) {
        // Non-printable code points are written as escape sequences
        if (c <= 255 ? (c < 32 || c >= 127) && (c < 161 || c == 173) : !(UnicodeRanges.contains(UnicodeTables.LETTERS, c) || UnicodeRanges.contains(UnicodeTables.MARKS, c) || UnicodeRanges.contains(UnicodeTables.NUMBERS, c) || UnicodeRanges.contains(UnicodeTables.PUNCTUATION, c) || UnicodeRanges.contains(UnicodeTables.SYMBOLS, c))) {
            switch (c) {
                case 8:
                    dest.append("");
                    return;
                case 9:
                    dest.append("");
                    return;
                case 10:
                    dest.append("");
                    return;
                case 12:
                    dest.append("");
                    return;
                case 13:
                    dest.append("");
                    return;
                case 34:
                    dest.append("\\\"");
                    return;
                case 92:
                    dest.append("\\\\");
                    return;
                default:
                    // Code points below 256 get at least two hex digits, with a '0' added for
                    // single-digit values. Larger ones get the full hex digits followed by '}'.
                    String hex = Integer.toHexString(c);
                    if (c < 256) {
                        dest.append("");
                        if (hex.length() == 1) {
                            dest.append('0');
                        }
                        dest.append(hex);
                        return;
                    }
                    dest.append("");
                    dest.append(hex);
                    dest.append('}');
                    return;
            }
        }
        if ("".indexOf((char) c) >= 0) {
            dest.append('\\');
        }
        dest.appendCodePoint(c);
    }

    /**
     * True only for ASCII A-Z, a-z, 0-9 and underscore. Negative values and all non-ASCII code
     * points are false.
     */
    public static boolean isWordChar(int c) {
        return (65 <= c && c <= 90) || (97 <= c && c <= 122) || (48 <= c && c <= 57) || c == 95;
    }

    /**
     * Same as isWordChar but without underscore.
     */
    public static boolean isAsciiAlphanumeric(int c) {
        return (48 <= c && c <= 57) || (65 <= c && c <= 90) || (97 <= c && c <= 122);
    }

    /**
     * Maps a hex digit to its value, accepting either case: '7' gives 7, 'a' (97-87) gives 10 and
     * 'F' (70-55) gives 15. Any other input gives -1.
     */
    public static int hexDigitValue(int c) {
        if (48 <= c && c <= 57) {
            return c - 48;
        }
        if (97 <= c && c <= 102) {
            return c - 87;
        }
        if (65 <= c && c <= 70) {
            return c - 55;
        }
        return -1;
    }

    /**
     * MurmurHash3 32-bit hash of the string's UTF-8 bytes with a seed of 0. It mixes full 4-byte
     * little-endian blocks first, then the 1 to 3 leftover bytes, then the length, then a final
     * avalanche. An empty string hashes to 0.
     */
    public static int murmurHash3(String str) {
        byte[] bytes;
        try {
            bytes = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException unused) {
            // Falls back to the platform default charset, so the hash can then differ between
            // devices.
            bytes = str.getBytes();
        }
        int length = bytes.length;
        int hash = 0;
        int blockCount = length >> 2;
        for (int block = 0; block < blockCount; block++) {
            int offset = block << 2;
            // The last byte is not masked, but shifting it by 24 drops its sign-extended bits, so
            // the result is unchanged.
            int k = ((bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8) | ((bytes[offset + 2] & 255) << 16) | (bytes[offset + 3] << 24)) * (-862048943);
            int mixed = hash ^ (((k << 15) | (k >>> 17)) * 461845907);
            hash = (((mixed << 13) | (mixed >>> 19)) * 5) + (-430675100);
        }
        // Leftover bytes are combined little-endian like a partial block but are not followed by
        // the rotate-multiply-add step.
        int tailStart = blockCount << 2;
        int remainder = length & 3;
        if (remainder == 1) {
            int k = (bytes[tailStart] & 255) * (-862048943);
            hash ^= ((k << 15) | (k >>> 17)) * 461845907;
        } else if (remainder == 2) {
            int tail = (bytes[tailStart] & 255) | ((bytes[tailStart + 1] & 255) << 8);
            int k = tail * (-862048943);
            hash ^= ((k << 15) | (k >>> 17)) * 461845907;
        } else if (remainder == 3) {
            int k = (((bytes[tailStart + 2] & 255) << 16) | ((bytes[tailStart + 1] & 255) << 8) | (bytes[tailStart] & 255)) * (-862048943);
            hash ^= ((k << 15) | (k >>> 17)) * 461845907;
        }
        // The length is mixed in so that inputs whose blocks hash alike but differ in size give
        // different results.
        int mixed = hash ^ length;
        int first = (mixed ^ (mixed >>> 16)) * (-2048144789);
        int second = (first ^ (first >>> 13)) * (-1028477387);
        return second ^ (second >>> 16);
    }

    /**
     * Splits text into words using code points, so surrogate pairs stay whole. Letters, digits and
     * combining marks extend the current word. CJK-type letters flush it and then stand alone.
     * Anything else ends the word. An apostrophe stays inside a word only when apostrophe is true,
     * so "don't stop" gives [don't, stop] rather than [don, t, stop]. A null input gives null, and
     * an empty input gives an empty array.
     */
    public static String[] splitWords(String input, boolean apostrophe) {
        if (input == null) {
            return null;
        }
        ArrayList<String> words = new ArrayList<>();
        // Acts as a flag: 1 while inside a word and 0 between words.
        int numValidChars = 0;
        int wordStartIndex = 0;
        char[] charArray = input.toCharArray();
        int charAdvance = 0;
        for (int index = 0; index < input.length(); index += charAdvance) {
            int codePoint = Character.codePointAt(charArray, index);
            charAdvance = Character.charCount(codePoint);
            if (Character.isLetter(codePoint)) {
                Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(codePoint);
                // CJK and kana characters each form a word of their own
                if (unicodeBlock.equals(Character.UnicodeBlock.BOPOMOFO) || unicodeBlock.equals(Character.UnicodeBlock.BOPOMOFO_EXTENDED) || unicodeBlock.equals(Character.UnicodeBlock.CJK_COMPATIBILITY) || unicodeBlock.equals(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) || unicodeBlock.equals(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT) || unicodeBlock.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) || unicodeBlock.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) || unicodeBlock.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) || unicodeBlock.equals(Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS) || unicodeBlock.equals(Character.UnicodeBlock.HANGUL_JAMO) || unicodeBlock.equals(Character.UnicodeBlock.HANGUL_SYLLABLES) || unicodeBlock.equals(Character.UnicodeBlock.HIRAGANA) || unicodeBlock.equals(Character.UnicodeBlock.KATAKANA) || unicodeBlock.equals(Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS) || (codePoint >= 65382 && codePoint <= 65437) || (codePoint >= 65441 && codePoint <= 65500)) {
                    if (numValidChars != 0) {
                        words.add(new String(charArray, wordStartIndex, index - wordStartIndex));
                    }
                    words.add(new String(charArray, index, charAdvance));
                    numValidChars = 0;
                } else if (Character.isLetterOrDigit(codePoint) || Character.getType(codePoint) == Character.NON_SPACING_MARK || Character.getType(codePoint) == Character.COMBINING_SPACING_MARK) {
                    if (1 != numValidChars) {
                        wordStartIndex = index;
                    }
                    numValidChars = 1;
                } else if (!apostrophe || Character.charCount(codePoint) != 1 || Character.toChars(codePoint)[0] != '\'') {
                    if (numValidChars != 0) {
                        words.add(new String(charArray, wordStartIndex, index - wordStartIndex));
                    }
                    numValidChars = 0;
                } else {
                    if (1 != numValidChars) {
                        wordStartIndex = index;
                    }
                    numValidChars = 1;
                }
            } else if (Character.isLetterOrDigit(codePoint) || Character.getType(codePoint) == Character.NON_SPACING_MARK || Character.getType(codePoint) == Character.COMBINING_SPACING_MARK) {
                if (1 != numValidChars) {
                    wordStartIndex = index;
                }
                numValidChars = 1;
            } else if (!apostrophe || Character.charCount(codePoint) != 1 || Character.toChars(codePoint)[0] != '\'') {
                if (numValidChars != 0) {
                    words.add(new String(charArray, wordStartIndex, index - wordStartIndex));
                }
                numValidChars = 0;
            } else {
                if (1 != numValidChars) {
                    wordStartIndex = index;
                }
                numValidChars = 1;
            }
        }
        // Flushes a word that runs to the end of the input.
        if (numValidChars != 0) {
            words.add(new String(charArray, wordStartIndex, input.length() - wordStartIndex));
        }
        return words.toArray(new String[words.size()]);
    }

    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    /**
     * Turns both null and "" into null. Any other string, including whitespace, comes back
     * unchanged.
     */
    public static String nullIfEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return str;
    }

    /**
     * True for null and for strings made only of characters that trim removes, such as spaces and
     * control characters.
     */
    public static boolean isBlank(String str) {
        if (str != null && !str.trim().isEmpty()) {
            return false;
        }
        return true;
    }
}
