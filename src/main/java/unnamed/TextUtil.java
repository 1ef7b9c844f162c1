/*
 * Joins any number of texts in argument order; no arguments give an empty string.
 */
package unnamed;

/** Joins texts. */
public final class TextUtil {

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
