package unnamed;

/** Texts and numbers joined in order, for messages built in one place. */
public class TextConcat {

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /** prefix, first, separator, second: "Index > length: 5, 3". */
    public static String joinInts(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }
}
