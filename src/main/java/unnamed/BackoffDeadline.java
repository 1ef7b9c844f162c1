/*
 * Holds an attempt counter and an absolute retry time in milliseconds, which the constructor
 * computes for attempt 1.
 */
package unnamed;

public final class BackoffDeadline {
    public final ServiceContext client;
    public int attempt;
    public long nextRetryTime;

    public BackoffDeadline(final ServiceContext client) {
        this.client = client;
        this.attempt = 1;
        this.nextRetryTime = this.computeNextRetryTime();
    }

    public final long computeNextRetryTime() {
        final ServiceContext client = this.client;
        Checks.checkNotNull(client);
        long l = (Long) ConfigFlags.retryInitialDelay.get(null);
        final long longValue = (Long) ConfigFlags.retryMaxDelay.get(null);
        // exponential backoff, capped at the maximum delay
        for (int i = 1; i < this.attempt; ++i) {
            l <<= 1;
            if (l >= longValue) {
                break;
            }
        }
        client.clock().getClass();
        final long currentTimeMillis = System.currentTimeMillis();
        return Math.min(l, longValue) + currentTimeMillis;
    }
}
