/*
 * Lets a finished deferred computation resume a ContinuationParent. dispatchResume wraps the
 * completion state with ResultWrapper and hands it to CoroutineUtils.dispatch on the intercepted
 * delegate. completeWithResult resumes the stored continuation directly with the wrapped result.
 * getCallerFrame exposes the continuation only when it is itself a CallerFrame, otherwise null.
 */
package unnamed;

public class CoroutineResumer extends AbstractDeferred implements CallerFrame {

    public final ContinuationParent continuation;

    public CoroutineResumer(ContinuationParent continuation, ContextElementSet context) {
        super(context, true);
        this.continuation = continuation;
    }

    @Override
    public final boolean isInterceptable() {
        return true;
    }

    @Override
    public void dispatchResume(Object _completionState) {
        // Only this path goes through interception; completeWithResult skips it and calls
        // resumeWith on the stored continuation.
        ContinuationParent delegate = ContinuationHelper.intercept(continuation);
        Object completionState = ResultWrapper.wrap(_completionState);
        CoroutineUtils.dispatch(delegate, completionState);
    }

    @Override
    public void completeWithResult(Object result) {
        continuation.resumeWith(ResultWrapper.wrap(result));
    }

    @Override
    public final CallerFrame getCallerFrame() {
        return continuation instanceof CallerFrame
            ? ((CallerFrame) continuation)
            : null;
    }
}
