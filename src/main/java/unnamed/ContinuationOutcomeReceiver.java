/*
 * Bridges an OutcomeReceiver callback to a suspended continuation and resumes it at most once. The
 * inherited AtomicBoolean records whether an outcome has arrived. Because of compareAndSet, only
 * the first call to onResult or onError is passed on, and later calls are ignored.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final ResumableContinuation continuation;

    public ContinuationOutcomeReceiver(ResumableContinuation co) {
        super(false);
        this.continuation = co;
    }

    public final void onError(Throwable e) {
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(ResultUtils.wrap(e));
        }
    }

    public final void onResult(Object r) {
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(r);
        }
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
