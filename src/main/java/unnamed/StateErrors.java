/*
 * Throws IllegalStateException, with a given message or none, so neither method returns normally.
 */
package unnamed;

/** Throws IllegalStateException. */
public class StateErrors {

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState() {
        throw new IllegalStateException();
    }
}
