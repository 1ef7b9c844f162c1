package unnamed;

import kotlin.Unit;

public final class ContinuationCallback extends ErrorCallback {
    public final dk1 continuation;

    public ContinuationCallback(dk1 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean canRetry() {
        return false;
    }

    @Override
    public final void onError(Throwable cause) {
        // Any error resumes the continuation normally with Unit.INSTANCE, never with the exception.
        // canRetry disables retries.
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}
