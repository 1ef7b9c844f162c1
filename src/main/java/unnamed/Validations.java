/*
 * When the condition is false, throws an EvalException whose message is formatted around the
 * value; otherwise does nothing.
 */
package unnamed;

public abstract class Validations {
    public static void checkTrue(Object value, String message, boolean condition) {
        if (!condition) {
            throw new EvalException(FormatUtil.lenientFormat(message, value), (byte) 12);
        }
    }
}
