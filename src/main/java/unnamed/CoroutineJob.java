package unnamed;

public interface CoroutineJob extends Subscription {

    boolean cancelWith(Throwable cause);

    /**
     * Returns the parent of this job.
     */
    CancellableJob getParent();
}
