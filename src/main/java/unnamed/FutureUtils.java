/*
 * Adapts a Deferred into a WeakOwnerFuture and supplies index checks that throw
 * IndexOutOfBoundsException with descriptive messages. toListenableFuture links a FutureCompleter
 * and the future to each other, then registers a completion handler on the deferred; if
 * registration throws, the exception goes onto the future. badPositionIndex builds the messages
 * shared by the position checks.
 */
package unnamed;

public abstract class FutureUtils {
    public static WeakOwnerFuture toListenableFuture(Deferred deferred) {
        FutureCompleter futureCompleter = new FutureCompleter();
        futureCompleter.fallback = new DelegatingFuture();
        WeakOwnerFuture future = new WeakOwnerFuture(futureCompleter);
        futureCompleter.completer = future;
        futureCompleter.tag = FutureHelpers.class;
        try {
            deferred.invokeOnCompletion(new CompletionHandler(futureCompleter, deferred, (byte) 0));
            futureCompleter.tag = "Deferred.asListenableFuture";
            return future;
        } catch (Exception e) {
            // The failure is stored on the future's delegate so the caller still receives a future
            // rather than an exception.
            future.delegate.setException(e);
            return future;
        }
    }

    /**
     * Valid range is 0 to size - 1; e.g. index 5 with size 5 throws "index (5) must be less than
     * size (5)".
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                Logger5.throwIllegalArgument(StringFormat.concat(size, "negative size: "));
                return;
            }
            message = Formatting.format("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = Formatting.format("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Start and end may each equal size; e.g. start 2, end 1, size 5 fails with "end index (1)
        // must not be less than start index (2)".
        if (start < 0 || end < start || end > size) {
            String message = start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? Formatting.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : badPositionIndex(end, size, "end index") : badPositionIndex(start, size, "start index");
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return Formatting.format("%s (%s) must not be negative", desc, index);
        }
        if (size >= 0) {
            return Formatting.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        Logger5.throwIllegalArgument(StringFormat.concat(size, "negative size: "));
        return null;
    }

    public static void checkPositionIndex(int index, int size) {
        // Unlike element indexes, index equal to size passes here.
        if (index >= 0 && index <= size) {
            return;
        }
        TypedDispatcher.throwIndexOutOfBounds(badPositionIndex(index, size, "index"));
    }
}
