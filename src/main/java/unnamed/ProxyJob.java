/*
 * Adds no behaviour of its own; the constructor only passes the given job to JobWrapper.
 */
package unnamed;

/**
 * A {@link JobWrapper} around a {@link TaskJob}.
 */
public final class ProxyJob extends JobWrapper {

    /**
     * Creates a new wrapper around the specified job.
     *
     * @param job the job that is wrapped by this instance
     */
    public ProxyJob(TaskJob job) {
        super(job);
    }
}
