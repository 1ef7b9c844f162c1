/*
 * ASCII-only case conversion and comparison that leave every non-ASCII character untouched. Each
 * converter returns the original string when it finds nothing to change.
 */
package unnamed;

public abstract class AsciiCase {
    public static final KeyFormat KEY_FORMAT = new KeyFormat((byte) 7);
    public static final PrimitiveBinding PRIMITIVE = new PrimitiveBinding(KeyDefinition.class, ByteTransform2.class, new FlagTypeDispatcher((byte) 28));

    /**
     * Scans until the first uppercase letter and only then copies into a char array, so strings
     * that are already lowercase cost no allocation. XOR with 0x20 flips the case bit, for example
     * 'A' (65) becomes 'a' (97).
     */
    public static String toLowerAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (isUpperAscii(str.charAt(i))) {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (isUpperAscii(c)) {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    public static boolean isUpperAscii(char c) {
        return c >= 'A' && c <= 'Z';
    }

    public static String toUpperAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt >= 'a' && charAt <= 'z') {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'a' && c <= 'z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    /**
     * A null str throws before the identity check, because length() is called first. The
     * CharSequence may be any implementation and is compared character by character.
     */
    public static boolean equalsIgnoreAsciiCase(CharSequence charSequence, String str) {
        int length = str.length();
        if (str == charSequence) {
            return true;
        }
        if (length != charSequence.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            char charAt2 = charSequence.charAt(i);
            if (charAt != charAt2) {
                // Setting bit 0x20 lowercases a letter, and subtracting 'a' maps a to z onto 0 to
                // 25. Non-letters wrap to large char values, so they fail the c < 26 test; for
                // example, 'Q' and 'q' both give 16.
                char c = (char) ((charAt | ' ') - 'a');
                if (c >= 26 || c != ((char) ((charAt2 | ' ') - 'a'))) {
                    return false;
                }
            }
        }
        return true;
    }
}
