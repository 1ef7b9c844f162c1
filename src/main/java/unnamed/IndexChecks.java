/*
 * Static helpers that check list indexes and ranges and build IndexOutOfBoundsException messages
 * naming the bad value and the size. A close helper attaches close failures to a primary
 * exception.
 */
package unnamed;

import java.io.Closeable;

public abstract class IndexChecks {

    /**
     * Closes closeable when it is non-null. With no primary th, an exception from close
     * propagates. With th present, a close failure is added to th through
     * ThrowableSuppressor.addSuppressedSafely and is not thrown.
     */
    public static final void closeQuietly(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    ThrowableSuppressor.addSuppressedSafely(th, th2);
                }
            }
        } catch (Throwable thrown) {
            // Anything thrown, checked or not, leaves through sneakyThrow unchanged, so callers
            // see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /** Throws IndexOutOfBoundsException with message and size: "Index:5, Size:" 5. */
    public static void fail(int size, StringBuilder message) {
        message.append(size);
        throw new IndexOutOfBoundsException(message.toString());
    }

    /**
     * Valid when 0 <= index < size. Index 3 with size 3 fails with "must be less than size"; index
     * -1 fails as negative before size is looked at.
     */
    public static void checkElementIndex(int index, int size) {
        String outOfBoundsMsg;
        if (index < 0 || index >= size) {
            if (index < 0) {
                outOfBoundsMsg = FormatUtil.lenientFormat("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else if (size < 0) {
                StringBuilder sb = new StringBuilder(String.valueOf(size).length() + 15);
                Logger5.reportError(ViewUtils2.appendWithNumber(size, "negative size: ", sb));
                return;
            } else {
                outOfBoundsMsg = FormatUtil.lenientFormat("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            }
            throw new IndexOutOfBoundsException(outOfBoundsMsg);
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Valid when 0 <= start <= end <= size. A bad start is reported first, then a bad end,
        // otherwise end < start; start 2, end 1 and size 5 gives the last message.
        if (start < 0 || end < start || end > size) {
            String badPositionIndex = (start < 0 || start > size) ? badPositionMessage(start, size, "start index") : (end < 0 || end > size) ? badPositionMessage(end, size, "end index") : FormatUtil.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            throw new IndexOutOfBoundsException(badPositionIndex);
        }
    }

    /** Valid when 0 <= index <= size, as for a position between elements. */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionMessage(index, size, "index"));
        }
    }

    public static String badPositionMessage(int index, int size, String desc) {
        // Checked before size, so a negative index is reported even when size is also negative.
        if (index < 0) {
            return FormatUtil.lenientFormat("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        if (size < 0) {
            StringBuilder sb = new StringBuilder(String.valueOf(size).length() + 15);
            Logger5.reportError(ViewUtils2.appendWithNumber(size, "negative size: ", sb));
            // Returns null after reporting the negative size, so a caller that throws with this
            // message gets a null message if reportError returns.
            return null;
        }
        return FormatUtil.lenientFormat("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
