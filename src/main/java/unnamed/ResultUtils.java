/*
 * Wraps a throwable as a FailureWrapper result; throwIfFailed rethrows the wrapped error and lets
 * any other result pass through.
 */
package unnamed;

public abstract class ResultUtils {

    public static final FailureWrapper wrap(Throwable throwable) {
        return new FailureWrapper(throwable);
    }

    public static final void throwIfFailed(Object result) {
        if (result instanceof FailureWrapper) {
            throw ResultUtils.<RuntimeException>rethrow(((FailureWrapper) result).error);
        }
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure drops this cast at runtime, so the original throwable, checked or not,
        // propagates unchanged and the method never returns normally.
        throw (T) thrown;
    }
}
