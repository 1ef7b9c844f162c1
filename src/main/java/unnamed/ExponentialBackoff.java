/*
 * Holds retry delay state that starts at the minimum delay with zero retries, a multiplier of 5
 * and its own Random instance.
 */
package unnamed;

import java.util.Random;

public final class ExponentialBackoff {
    public final long minRetryDelay;
    public final long maxRetryDelay;
    public long retryCount;
    public long multiplier;
    public long currentDelay;
    public final Random random;

    public ExponentialBackoff(long minRetryDelay, long maxRetryDelay) {
        this.minRetryDelay = minRetryDelay;
        this.maxRetryDelay = maxRetryDelay;
        currentDelay = minRetryDelay;
        retryCount = 0;
        multiplier = 5;
        random = new Random();
    }

    /**
     * Synchronized on this instance; the multiplier > 0 test goes to Preconditions2.checkArgument
     * before the value is stored.
     */
    public final synchronized void setMultiplier(int multiplier) {
        Preconditions2.checkArgument(multiplier > 0);
        this.multiplier = multiplier;
    }
}
