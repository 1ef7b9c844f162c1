/*
 * Builds messages with StringBuilder. of, builder, startWithNumber and wrap start a new builder.
 * appendAll, appendAndBuild, appendWithSuffix, appendAndClose and formatInto add to a builder the
 * caller passes in; all of these except the four-text appendAll return its whole string.
 */
package unnamed;

/** Builders started or finished with a few texts and numbers, for messages built in one place. */
public class StringBuilders {

    /**
     * The new builder starts with a's text, and the later parts follow in argument order.
     */
    public static StringBuilder of(String a, String b) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        return sb;
    }

    public static StringBuilder of(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    public static StringBuilder of(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    /**
     * Same as the three-text of.
     */
    public static StringBuilder builder(String a, String b, String c) {
        return of(a, b, c);
    }

    /** prefix, number, suffix: "Index:" 5 ", Size:". */
    public static StringBuilder of(int value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    /**
     * startWithNumber and wrap both delegate to of(int, ...), so the number sits between prefix
     * and suffix.
     */
    public static StringBuilder startWithNumber(int value, String prefix, String suffix) {
        return of(value, prefix, suffix);
    }

    public static StringBuilder wrap(int value, String prefix, String suffix) {
        return of(value, prefix, suffix);
    }

    public static String appendAll(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * Returns nothing, so the caller reads sb itself.
     */
    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /** The number and the closing text appended, the whole string returned. */
    public static String appendAndBuild(int value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Same as appendAndBuild.
     */
    public static String appendWithSuffix(int value, String suffix, StringBuilder sb) {
        return appendAndBuild(value, suffix, sb);
    }

    /**
     * The long-valued counterpart of appendAndBuild, with the builder as the first argument.
     */
    public static String appendAndClose(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** The message and then the number: "unread size: " 12. */
    public static String formatInto(int value, String message, StringBuilder sb) {
        // Unlike appendAndBuild, the text comes before the number, so "count: " and 3 add "count:
        // 3" after whatever sb already holds.
        sb.append(message);
        sb.append(value);
        return sb.toString();
    }
}
