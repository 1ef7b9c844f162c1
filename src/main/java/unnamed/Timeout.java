package unnamed;

/**
 * How long an I/O operation may take: a timeout per operation (0 for none) and an optional
 * deadline on the System.nanoTime() clock. NONE has neither.
 */
public class Timeout {
    public static final Timeout NONE = new Timeout();

    public boolean hasDeadline;
    public long deadlineNanoTime;
    public long timeoutNanos;

    public long deadlineNanoTime() {
        if (!hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return deadlineNanoTime;
    }
}
