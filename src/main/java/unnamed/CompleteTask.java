/*
 * Runnable that completes a pending future with another future's value, and only while the pending
 * future still holds this task as its value.
 */
package unnamed;

public final class CompleteTask implements Runnable {
    public final PendingFuture owner;
    public final ExecutableFuture result;

    public CompleteTask(PendingFuture listenableFuture, ExecutableFuture listenableFuture2) {
        this.owner = listenableFuture;
        this.result = listenableFuture2;
    }

    @Override
    public final void run() {
        PendingFuture future = this.owner;
        if (future.value == this) {
            Object value = FutureState.getFutureValue(this.result);
            // The compare-and-set swaps this task for the value only if nothing replaced it first,
            // so only one caller reaches complete.
            if (FutureState.atomicHelper.casValue(future, this, value)) {
                FutureState.complete(future);
            }
        }
    }
}
