/*
 * Static helpers that end the caller's path by throwing; only logException(Throwable) returns. The
 * seven message-only methods are interchangeable, and so are the four that take a cause, which
 * becomes getCause of the thrown exception. GeneralSecurityException is checked, so callers of
 * those methods must declare or catch it. The names do not match the behaviour: logError, log and
 * report throw rather than record anything.
 */
package unnamed;

import java.security.GeneralSecurityException;

import org.telegram.messenger.FileLog;

/**
 * Raises the failures of key parsing and cryptography (a GeneralSecurityException with the reason),
 * of malformed protocol data, and of out-of-range byte string reads; logException(Throwable) only logs.
 */
public abstract class ErrorLogger {

    public static void logError(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    public static void error(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    public static void log(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    public static void report(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    public static void raise(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    public static void fail(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    public static void reportError(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    /**
     * The cause is kept as the chained cause, so its stack trace shows under the new message.
     */
    public static void errorWithCause(String message, Throwable cause) throws GeneralSecurityException {
        throw new GeneralSecurityException(message, cause);
    }

    public static void logErrorWithCause(String message, Throwable cause) throws GeneralSecurityException {
        throw new GeneralSecurityException(message, cause);
    }

    public static void raiseWithCause(String message, Throwable cause) throws GeneralSecurityException {
        throw new GeneralSecurityException(message, cause);
    }

    public static void logException(String message, Throwable cause) throws GeneralSecurityException {
        throw new GeneralSecurityException(message, cause);
    }

    /**
     * Uses the same throw-only pattern but raises InvalidProtocolException, which callers handle
     * separately from the security failures.
     */
    public static void logProtocolError(String message) throws InvalidProtocolException {
        throw new InvalidProtocolException(message);
    }

    /**
     * Unchecked; for example, length 10 and size 8 give "Length too large: 10 > 8".
     */
    public static void reportLength(int length, int size) {
        throw new IllegalArgumentException("Length too large: " + length + " > " + size);
    }

    /**
     * The message fixes the start at 0; for example, length 10 and size 8 give "Ran off end of
     * other: 0, 10, 8".
     */
    public static void reportSizeMismatch(int length, int size) {
        throw new IllegalArgumentException("Ran off end of other: 0, " + length + ", " + size);
    }

    /**
     * Hands the throwable to FileLog.e and returns, so the caller continues after the call.
     */
    public static void logException(Throwable e) {
        FileLog.e(e);
    }
}
