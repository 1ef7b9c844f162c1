package unnamed;

/**
 * Runs on the scheduler's task thread: hands the chain's requests to WorkManager and marks the chain enqueued.
 */
public final class EnqueueTask implements Runnable {
    public final WorkChain chain;

    public EnqueueTask(WorkChain chain) {
        this.chain = chain;
    }

    @Override
    public final void run() {
        WorkChain chain = this.chain;
        chain.scheduler.workManager.enqueue(chain.work);
        chain.enqueued = true;
    }
}
