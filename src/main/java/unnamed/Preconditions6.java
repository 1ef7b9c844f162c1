/*
 * Static assertion helpers. When a state or non-null check fails, they throw AssertionError with
 * the String.format message prefixed by "INTERNAL ASSERTION FAILED: ".
 */
package unnamed;

public abstract class Preconditions6 {
    public static void fail(String template, Object... args) {
        String message = String.format(template, args);
        AssertionError assertionError = new AssertionError("INTERNAL ASSERTION FAILED: ".concat(message));

        throw assertionError;
    }

    public static void checkState(boolean condition, String message, Object... args) {
        if (!condition) {
            Preconditions6.fail(message, args);
            // This line is not reached, because fail always throws; it marks the branch as ending
            // for the compiler.
            throw null;
        }
    }

    public static void checkNotNull(Object reference, String template, Object... args) {
        if (reference == null) {
            Preconditions6.fail(template, args);
            throw null;
        }
    }

    public static boolean isNotContinuationByte(byte b) {
        // Signed bytes -128 to -65 are 0x80–0xBF, the UTF-8 continuation range. Every other byte
        // returns true.
        return b > -65;
    }
}
