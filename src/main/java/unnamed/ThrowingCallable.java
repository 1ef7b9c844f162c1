/*
 * A SuspendAction that ignores its arguments and throws the stored Throwable, checked or not, on
 * every invoke.
 */
package unnamed;

public final class ThrowingCallable implements SuspendAction {
    public final Throwable error;

    public ThrowingCallable(Throwable error) {
        this.error = error;
    }

    @Override
    public final Object invoke(Object obj, ContinuationParent contextHost) {
        // The throw keyword only satisfies the compiler, since sneakyThrow always throws before
        // returning.
        throw sneakyThrow(this.error);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
