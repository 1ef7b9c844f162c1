/*
 * A Runnable that finishes a ThreadManager only while the manager's state still points at this
 * task. It resolves the future, swaps the state from this task to the result, and completes the
 * manager.
 */
package unnamed;

public final class SwapTask implements Runnable {

    public final ThreadManager owner;
    public final ExecutableFuture value;

    public SwapTask(ThreadManager owner, ExecutableFuture value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        ThreadManager target = this.owner;
        // When the state has already moved on, nothing is resolved or completed.
        if (target.state == this) {
            ExecutableFuture value = this.value;
            ThreadManager owner = this.owner;
            Object returnValue = ThreadManager.resolveValue(value);
            // Only the caller whose compare-and-set wins calls complete, so a concurrent state
            // change stops a second completion.
            if (ThreadManager.stateUpdater.compareAndSetState(owner, this, returnValue)) {
                ThreadManager.complete(this.owner, false);
            }
        }
    }
}
