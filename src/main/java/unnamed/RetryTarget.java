package unnamed;

import java.util.concurrent.Executor;

/**
 * Something retried at a position and offset; RetryRunnable either queues the retry on the
 * executor or runs it, one position back.
 */
public abstract class RetryTarget {
    /** Where a queued retry runs. */
    public Executor executor;

    public abstract void retry(int position, int offset);
}
