/*
 * Holds one retry schedule: kind, start time and deadline are fixed at construction, while the
 * attempt count, a 30-attempt default limit and the last time stay mutable for the background
 * runner bound to this state.
 */
package unnamed;

public final class BackoffState2 {
    public final int kind;
    public final long startTime;
    public final long deadline;
    public int attempts;
    public int maxAttempts = 30;
    public long lastTime;

    public final BackgroundTaskRunner retryTask = new BackgroundTaskRunner(this, (byte) 21);

    public BackoffState2(long startTime, int kind, long deadline) {
        this.kind = kind;
        this.startTime = startTime;
        this.deadline = deadline;
    }
}
