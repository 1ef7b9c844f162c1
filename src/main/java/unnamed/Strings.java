/*
 * Thin wrappers over LocaleController for lookups by resource id and key, plus plain joins. The
 * two builder methods return an unfinished StringBuilder so that the caller can keep appending
 * before calling toString.
 */
package unnamed;

import org.telegram.messenger.LocaleController;

/** Localized strings by resource id, and messages joined in order. */
public class Strings {

    public static String getString(int res, String key) {
        return LocaleController.getString(res, key);
    }

    public static String get(int res, String key) {
        return LocaleController.getString(res, key);
    }

    /** The localized string formatted with the arguments. */
    public static String format(int res, String key, String fallback, Object... args) {
        // The varargs arrive as one Object array and are passed on unchanged. With no arguments it
        // is an empty array.
        return LocaleController.formatString(res, key, fallback, args);
    }

    public static String formatString(int res, String key, String fallback, Object... args) {
        return LocaleController.formatString(res, key, fallback, args);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuilder join(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    /**
     * Gives prefix, then number, then suffix: (5, "n=", ";") holds "n=5;".
     */
    public static StringBuilder joinAround(long value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }
}
