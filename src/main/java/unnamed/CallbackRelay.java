/*
 * Hands an asynchronous result back to the UI thread. A success string or a failure is wrapped,
 * together with the same session, message, position holder and scheduler, in a runnable posted
 * through AndroidUtilities.runOnUIThread, so the follow-up work runs on the UI thread and not on
 * the thread that delivered the result.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;

public final class CallbackRelay implements SuccessCallback, FailureCallback {
    public final AutoTranslateManager session;
    public final MessageObject request;
    public final PositionHolder callbacks;
    public final Scheduler scheduler;

    public CallbackRelay(AutoTranslateManager session, MessageObject request, PositionHolder callbacks, Scheduler scheduler) {
        this.session = session;
        this.request = request;
        this.callbacks = callbacks;
        this.scheduler = scheduler;
    }

    @Override
    public final void onSuccess(String str) {
        AndroidUtilities.runOnUIThread(
            new MultiTaskRunnable(this.session, this.request, str, this.callbacks, this.scheduler, (byte) 8));
    }

    @Override
    public final void onFailure(Exception exc) {
        // The exception itself is not passed on; FailureRunnable receives only the shared context.
        AndroidUtilities.runOnUIThread(
            new FailureRunnable(this.session, this.request, this.callbacks, this.scheduler, (byte) 21));
    }
}
