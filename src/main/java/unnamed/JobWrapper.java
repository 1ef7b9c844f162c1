/*
 * Holds the TaskJob it was built with, fixed for the wrapper's life.
 */
package unnamed;

/**
 * Wraps a job.
 */
public abstract class JobWrapper {
    public final TaskJob job;

    public JobWrapper(TaskJob job) {
        this.job = job;
    }
}
