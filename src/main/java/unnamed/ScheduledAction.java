/*
 * Holds a Runnable with its delay in milliseconds; any nonzero conditionMode sets enabled, and 0
 * clears it.
 */
package unnamed;

public final class ScheduledAction {
    public final Runnable action;
    public final boolean enabled;
    public final long delayMs;

    public ScheduledAction(int conditionMode, long delayMs, Runnable runnable) {
        this.enabled = conditionMode != 0;
        this.action = runnable;
        this.delayMs = delayMs;
    }
}
