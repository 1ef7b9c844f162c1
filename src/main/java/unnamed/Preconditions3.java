package unnamed;

/**
 * The argument, state and index checks of the collection and media libraries (their Preconditions and
 * Assertions classes). Some checks take the message before the condition, as the callers pass it.
 */
public final class Preconditions3 {

    private Preconditions3() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static String checkNotEmpty(String string) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException();
        }
        return string;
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

    /** Fails with the template filled with the value, e.g. "out of range: %s". */
    public static void checkArgument(long value, String template, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(template, value));
        }
    }

    public static void checkTrue(boolean expression) {
        checkArgument(expression);
    }

    public static void checkTrue(String message, boolean expression) {
        checkArgument(message, expression);
    }

    public static void checkCondition(boolean expression) {
        checkArgument(expression);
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

    public static void check(boolean expression) {
        checkState(expression);
    }

    public static void check(String message, boolean expression) {
        checkState(message, expression);
    }

    /** Fails with the template filled with the argument, e.g. "actual state is %s". */
    public static void checkStateWithArg(Object arg, String template, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(String.format(template, arg));
        }
    }

    public static void checkRemove(boolean canRemove) {
        if (!canRemove) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
    }

    /** An element index: 0 <= index < size. */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    public static int checkElement(int index, int size) {
        return checkElementIndex(index, size);
    }

    public static int checkIndex(int index, int size) {
        return checkElementIndex(index, size);
    }

    /** A position between elements: 0 <= index <= size. */
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + "]");
        }
        return index;
    }

    public static int checkPosition(int index, int size) {
        return checkPositionIndex(index, size);
    }

    /** A range of positions: 0 <= start <= end <= size. */
    public static void checkRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range [" + start + ", " + end + ") out of [0, " + size + "]");
        }
    }
}
