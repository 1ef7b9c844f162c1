/*
 * Lets this future take its result from another ExecutableFuture through setFuture. ATOMIC_HELPER
 * compare-and-set on the inherited value field makes sure only the first completion attempt wins.
 * A source that is already done is copied at once; otherwise a SetFuture placeholder is installed
 * and registered as a listener on the source.
 */
package unnamed;

/**
 * Future that delegates to another Future.
 */
public final class DelegatingFuture extends ListenableFutureBase {

    public final boolean setFuture(ExecutableFuture future) {
        Object valueRef = value;
        if (valueRef == null) {
            if (future.isDone()) {
                Object obj = getFutureValue(future);
                if (ATOMIC_HELPER.casValue(this, null, obj)) {
                    complete(this);
                    return true;
                }
                return false;
            }
            SetFuture setFuture = new SetFuture(this, future);
            if (ATOMIC_HELPER.casValue(this, null, setFuture)) {
                try {
                    // If addListener throws, the placeholder is swapped for a FailureResult of
                    // that throwable, or for FailureResult.FAILURE if building one also throws;
                    // true is still returned.
                    future.addListener(setFuture, DirectExecutor.INSTANCE);
                } catch (Throwable t) {
                    FailureResult v;
                    try {
                        v = new FailureResult(t);
                    } catch (Throwable t2) {
                        v = FailureResult.FAILURE;
                    }
                    ATOMIC_HELPER.casValue(this, setFuture, v);
                }
                return true;
            }
            valueRef = value;
        }
        // This call lost the race or the future was already set; a cancellation, with its
        // interrupt flag, is passed on to the source.
        if (valueRef instanceof Cancellation) {
            future.cancel(((Cancellation) valueRef).wasInterrupted);
        }
        return false;
    }
}
