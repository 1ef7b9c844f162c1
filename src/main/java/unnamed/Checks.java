/*
 * Static guard helpers, most of which test one condition and throw when it does not hold:
 * NullPointerException for nulls, IllegalArgumentException for bad arguments, empty strings and
 * wrong argument counts, IndexOutOfBoundsException for indexes, IllegalStateException for failed
 * states and off-main-thread calls, and AssertionError for hardAssert. The forms that return a
 * value hand back their checked argument, so a check can wrap an expression inline. Many methods
 * only forward to another, as checkNotNull does to check and onMainThread to checkMainThread. Two
 * helpers turn a script number into a whole number.
 */
package unnamed;

import android.os.Looper;

import java.util.List;

/** Argument, state, index and thread checks that throw when a check does not hold. */
public abstract class Checks {

    /**
     * Without args the template is returned untouched, so a message holding a percent sign is not
     * parsed as a format; with args, format("%d items", 3) gives "3 items".
     */
    private static String format(String template, Object... args) {
        return template == null || args == null || args.length == 0 ? template : String.format(template, args);
    }

    /** The value, which must not be null. */
    public static <T> T check(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * Unlike checkArgument, a failed check throws IllegalStateException, and the message is
     * formatted only when it fails.
     */
    public static void check(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new IllegalStateException(format(message, args));
        }
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T checkNotNull(T value) {
        return check(value);
    }

    /**
     * String.valueOf turns any message object into text, so a null message gives the text "null".
     */
    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static <T> T checkNotNullReturn(T value) {
        return check(value);
    }

    public static <T> T notNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T requireNonNull(T value, String message) {
        return checkNotNull(value, message);
    }

    /**
     * Both null and "" fail the check.
     */
    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static String checkNotEmpty(String value, Object message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }

    public static String notEmpty(String value) {
        return checkNotEmpty(value);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * The value is the only format argument, so the message should hold one placeholder for it,
     * such as "%d".
     */
    public static void checkCondition(long value, String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(format(message, value));
        }
    }

    public static void hardAssert(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new AssertionError(format(message, args));
        }
    }

    /**
     * A thread without a looper has a null myLooper, which never equals the main looper, so it
     * also fails.
     */
    public static void checkMainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void onMainThread(String message) {
        checkMainThread(message);
    }

    /**
     * The range is half-open: for size 3, indexes 0 to 2 pass and 3 throws.
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    /**
     * end may equal size, since end is exclusive: start 2, end 5, size 5 passes, while end 4 with
     * start 5 throws.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("[" + start + ", " + end + ") is not within [0, " + size + "]");
        }
    }

    /** A function named name takes exactly count arguments. */
    public static void checkArgs(String name, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(name + " operation requires " + count + " parameters found " + args.size());
        }
    }

    public static void checkMinArgs(String name, int min, List args) {
        if (args.size() < min) {
            throw new IllegalArgumentException(name + " operation requires at least " + min + " parameters found " + args.size());
        }
    }

    /**
     * The maximum comes before the name here, the reverse of checkArgs and checkMinArgs.
     */
    public static void checkMaxArgs(int max, String name, List args) {
        if (args.size() > max) {
            throw new IllegalArgumentException(name + " operation requires at most " + max + " parameters found " + args.size());
        }
    }

    /** A script number as a whole number: NaN is 0, the rest rounds toward zero. */
    public static double toInteger(double value) {
        if (Double.isNaN(value)) {
            return 0;
        }
        // Returning zero as given keeps the sign of -0.0.
        if (Double.isInfinite(value) || value == 0) {
            return value;
        }
        // Rounding toward zero: 2.7 gives 2.0 and -2.7 gives -2.0.
        return value > 0 ? Math.floor(value) : Math.ceil(value);
    }

    public static int toInt(double value) {
        return (int) (long) toInteger(value);
    }

    /**
     * Each fail form always throws, yet is declared void, so a caller that must return a value
     * still needs its own return or throw after the call.
     */
    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message, Object... args) {
        throw new IllegalStateException(format(message, args));
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNull(String message) {
        throw new NullPointerException(message);
    }

    public static void unexpected() {
        throw new IllegalStateException("Unexpected value");
    }
}
