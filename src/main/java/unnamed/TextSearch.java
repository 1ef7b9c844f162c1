package unnamed;

/** Substring tests used by search filters. */
public class TextSearch {

    public static boolean contains(String text, String part) {
        return text.contains(part);
    }

    /** Whether the query starts a later word of the text, words split by the separator. */
    public static boolean containsAfter(String separator, String query, String text) {
        return text.contains(separator.concat(query));
    }

    public static boolean containsPrefixed(String separator, String query, String text) {
        return text.contains(separator.concat(query));
    }
}
