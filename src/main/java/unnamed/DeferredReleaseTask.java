/*
 * Runnable that completes a PendingResult with the resolved value of an AsyncSource, using the
 * task itself as the owner's placeholder value.
 */
package unnamed;

public final class DeferredReleaseTask implements Runnable{
    public final PendingResult owner;
    public final AsyncSource state;

    public DeferredReleaseTask (PendingResult jdkExecutionScopeCompat, AsyncSource append) {
        this.owner = jdkExecutionScopeCompat;
        this.state = append;
    }

    // Completes the owner only while it is still waiting on this task.
    @Override
    public final void run() {
        if (this.owner.value == this) {
            AsyncSource state = this.state;
            PendingResult owner = this.owner;
            Object result = PendingResult.resolveValue(state);
            // The swap succeeds only if nothing replaced this placeholder first, and finish runs
            // only after a successful swap.
            if (AtomicOps.INSTANCE.compareAndSetValue(owner, this, result)) {
                PendingResult.finish(this.owner);
            }
        }
    }
}
