/*
 * Interleaves two strings character by character, starting with s1. s1 must be as long as s2 or
 * one longer: ("ace", "bd") gives "abcde". Any other length difference is reported as an argument
 * error and yields null.
 */
package unnamed;

public abstract class StringInterleaver {
    public static String interleave(String s1, String s2) {
        int diff = s1.length() - s2.length();
        if (diff < 0 || diff > 1) {
            Logger5.argumentError("Invalid input received");
            return null;
        }
        StringBuilder sb = new StringBuilder(s1.length() + s2.length());
        for (int i = 0; i < s1.length(); i++) {
            sb.append(s1.charAt(i));
            if (s2.length() > i) {
                sb.append(s2.charAt(i));
            }
        }
        return sb.toString();
    }
}
