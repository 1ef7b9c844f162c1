/*
 * The reference checks hand back their input when it passes, so a call can wrap an argument inside
 * an assignment or another call, while the void checks only throw. A failure throws
 * NullPointerException for a null reference, IllegalArgumentException for a bad argument and
 * IllegalStateException for a bad state or the wrong thread.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

/**
 * The argument and state checks of the services library (its Preconditions class). Some checks take
 * the message before the condition, as the callers pass it.
 */
public final class Preconditions2 {

    private Preconditions2() {
    }

    /**
     * A null reference fails with the fixed message "null reference".
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /**
     * String.valueOf turns a null message into the text "null", so building the exception does not
     * itself fail.
     */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    /**
     * Unlike checkNotNull, a null here is a state failure: IllegalStateException with no message.
     */
    public static <T> T checkStateNotNull(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }

    public static <T> T checkException(T exception) {
        return checkNotNull(exception);
    }

    /**
     * TextUtils.isEmpty rejects both null and "", while a string of spaces such as " " passes.
     */
    public static String checkNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    public static String checkNotEmpty(String string, Object message) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return string;
    }

    /**
     * String.format runs only on failure, so a passing check does not build the message text.
     */
    public static void checkArgument(boolean expression, String template, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(template, args));
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void check(String message, boolean expression) {
        checkState(message, expression);
    }

    /**
     * The check compares looper identity, so a thread without a looper (myLooper is null) fails as
     * well as any other thread that is not the main one.
     */
    public static void checkMainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
