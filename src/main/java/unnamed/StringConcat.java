package unnamed;

/** Texts and numbers joined in order, for messages built in one place. */
public class StringConcat {

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** The number followed by the text, e.g. 300 + "_240". */
    public static String join(int value, String suffix) {
        return value + suffix;
    }

    /** prefix, first, separator, second: "Unpaired surrogate at index 3" + "" + 7. */
    public static String join(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    public static StringBuilder wrap(long value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }
}
