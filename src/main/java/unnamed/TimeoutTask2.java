/*
 * A Runnable that, when run, prepares its delegate and then finishes with a TimeoutResult. With
 * timeoutMillis 500 the message reads "Timed out waiting for 500 ms"; describe appends the same
 * value.
 */
package unnamed;

/** Task that reports a timeout result when it runs. */
public final class TimeoutTask2 extends BaseTask2 implements Runnable {

    public final long timeoutMillis;

    public TimeoutTask2(long timeoutMillis, ContextHost host) {
        // The context is taken from the host while the task is built.
        super(host, host.getContext());
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final String describe() {
        return super.describe() + "(timeMillis=" + this.timeoutMillis + ')';
    }

    @Override
    public final void run() {
        TaskUtils.prepare(delegate);
        String message = "Timed out waiting for " + timeoutMillis + " ms";
        finishWith(new TimeoutResult(message, this));
    }
}
