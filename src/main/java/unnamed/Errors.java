/*
 * Each throwing call sits where a throw statement would, so control never continues past it. The
 * five IllegalStateException names are interchangeable, as are the four single-argument
 * IllegalArgumentException names.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Throws the exception that stops an invalid operation; called where the code would throw it
 * itself. None of these return normally.
 */
public final class Errors {

    private Errors() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failure(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * The value is appended after the message; for example, "count: " with 3 gives "count: 3".
     */
    public static void illegalArgument(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Thrown without a message, like the ClassCastException below.
     */
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwUnexpected() {
        // Always uses the fixed text "unexpected", so the stack trace is the only clue to where it
        // came from.
        throw new IllegalStateException("unexpected");
    }
}
