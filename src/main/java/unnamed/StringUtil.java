package unnamed;

/** Texts and numbers joined in order, for messages built in one place. */
public class StringUtil {

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /** The prefix followed by the number, e.g. "readHeaderList size=" + 3. */
    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    public static String join(int value, String prefix) {
        return prefix + value;
    }

    public static String join(String a, int first, String b, int second, String c) {
        return a + first + b + second + c;
    }
}
