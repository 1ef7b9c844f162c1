/*
 * Delayed runnable whose run simply calls the wrapped task.
 */
package unnamed;

public final class ScheduledTask extends DelayedRunnable5 {
    public final Runnable task;

    public ScheduledTask(long delayMillis, boolean isBlocking, Runnable task) {
        super(delayMillis, isBlocking);
        this.task = task;
    }

    @Override
    public final void run() {
        task.run();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Task[").append(task.getClass().getSimpleName()).append('@').append(IdentityUtils.identityHash(task));
        // Shows the delay and a Blocking or Non-blocking label taken from the inherited repeating
        // flag.
        sb.append(", ").append(delayMillis).append(", ").append(repeating ? "Blocking" : "Non-blocking").append(']');
        return sb.toString();
    }
}
