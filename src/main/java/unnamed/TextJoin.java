package unnamed;

/** Texts and numbers joined for labels and messages. */
public class TextJoin {

    /** The text followed by the suffix, e.g. a list number "3" + ".". */
    public static String join(String text, String suffix, StringBuilder sb) {
        sb.append(text);
        sb.append(suffix);
        return sb.toString();
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
