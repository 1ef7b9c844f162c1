package unnamed;

/** Texts joined for messages and queries. */
public class Texts {

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    /** prefix, number, suffix: "value at " 3 " is not a character". */
    public static String withIndex(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** The text count times, separated: repeat(", ", "?", 3) is "?, ?, ?". */
    public static String repeat(String separator, String text, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(text);
        }
        return sb.toString();
    }
}
