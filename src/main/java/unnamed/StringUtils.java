/*
 * Kotlin-style string helpers: suffix and prefix tests with optional case folding, region
 * comparison, null-safe case-insensitive equality, and replacement of every occurrence. Most of
 * them reject null arguments by calling getClass, which throws NullPointerException before any
 * work is done.
 */
package unnamed;

public abstract class StringUtils extends IntegerParser {
    public static boolean endsWith(String text, String suffix) {
        text.getClass();
        suffix.getClass();
        return text.endsWith(suffix);
    }

    public static boolean equalsIgnoreCaseNullSafe(String first, String second) {
        if (first == null) {
            // Two nulls are equal; a null paired with a non-null is unequal in either order.
            return second == null;
        }

        return first.equalsIgnoreCase(second);
    }

    public static boolean regionMatches(int offset, int otherOffset, int length, String text, String other, boolean ignoreCase) {
        text.getClass();
        other.getClass();
        return !ignoreCase ?
                text.regionMatches(offset, other, otherOffset, length) :
                text.regionMatches(ignoreCase, offset, other, otherOffset, length);
    }

    public static String replace(String text, String oldValue, String newValue) {
        text.getClass();
        newValue.getClass();
        // Scans left to right and replaces non-overlapping matches, e.g. replacing aa with b in
        // aaa gives ba.
        int index = kotlin.text.StringsKt.indexOf(text, oldValue, 0, false);
        if (index < 0) {
            return text;
        } else {
            int length = oldValue.length();
            // Search advances by at least one so an empty pattern still moves forward.
            int step = 1;
            if (length >= 1) {
                step = length;
            }
            int remaining = text.length() - length;
            // The capacity is only a starting hint; a negative sum means the int addition
            // overflowed.
            int capacity = remaining + newValue.length();
            if (capacity < 0) {
                throw new OutOfMemoryError();
            } else {
                StringBuilder sb = new StringBuilder(capacity);
                int start = 0;
                while (true) {
                    // Copies the text before the match, then the replacement, and resumes after
                    // the match; an empty pattern inserts newValue between every character and at
                    // both ends, e.g. ab with - becomes -a-b-.
                    sb.append(text, start, index).append(newValue);
                    start = index + length;
                    if (index < text.length()) {
                        index = kotlin.text.StringsKt.indexOf(text, oldValue, index + step, false);
                        if (index > 0) {
                            continue;
                        }
                    }
                    // The search returns -1 once no match is left, and the tail after the last
                    // match is then appended.
                    return sb.append(text, start, text.length()).toString();
                }
            }
        }
    }

    public static boolean startsWithAt(String text, int offset, String prefix, boolean ignoreCase) {
        text.getClass();
        // With ignoreCase, the prefix is compared as a region of its own length starting at
        // offset.
        return ignoreCase ? regionMatches(offset, 0, prefix.length(), text, prefix, ignoreCase) : text.startsWith(prefix, offset);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        text.getClass();
        prefix.getClass();
        return ignoreCase ? regionMatches(0, 0, prefix.length(), text, prefix, ignoreCase) : text.startsWith(prefix);
    }
}
