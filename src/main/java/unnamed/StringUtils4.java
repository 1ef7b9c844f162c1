/*
 * Returns true when the string is null or has length zero, and false otherwise.
 */
package unnamed;

public abstract class StringUtils4 {
    public static boolean isNullOrEmpty(String value) {
        boolean result;
        if (value != null && !value.isEmpty()) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }
}
