/*
 * Static helpers that turn a failure into an unchecked throw. Callers need no throws clause even
 * when the source is a checked exception. Several names share one behaviour: report, reportError
 * and fail throw IllegalStateException for a message, and the three size variants throw
 * IndexOutOfBoundsException.
 */
package unnamed;

import android.app.ApplicationExitInfo;

/**
 * Throws the exception that ends an operation gone wrong: a checked exception is wrapped in an
 * unchecked one, a message becomes the matching runtime exception. None of these return normally
 * except {@link #describe}.
 */
public final class ErrorReporter3 {

    private ErrorReporter3() {
    }

    /**
     * A RuntimeException is rethrown unchanged; anything else, including an Error, is wrapped as
     * the cause of a new RuntimeException.
     */
    public static void report(Throwable e) {
        throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The message comes first and the value is appended; for example, value 5 and "bad index: "
     * give "bad index: 5".
     */
    public static void report(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportError(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    /**
     * Delegates to report(Throwable), so the same wrapping rule applies.
     */
    public static void rethrow(Throwable e) {
        report(e);
    }

    public static void propagate(Throwable e) {
        report(e);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWith(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Appends size to the caller's builder in place before throwing, so the builder keeps the
     * suffix.
     */
    public static void failWithSize(int size, StringBuilder message) {
        throw new IndexOutOfBoundsException(message.append(size).toString());
    }

    public static void throwOutOfBounds(int size, StringBuilder message) {
        throw new IndexOutOfBoundsException(message.append(size).toString());
    }

    public static void appendAndReport(int size, StringBuilder message) {
        throw new IndexOutOfBoundsException(message.append(size).toString());
    }

    /**
     * An unchecked cast: a non-ApplicationExitInfo argument throws ClassCastException, and null
     * passes through.
     */
    public static ApplicationExitInfo describe(Object exit) {
        return (ApplicationExitInfo) exit;
    }
}
