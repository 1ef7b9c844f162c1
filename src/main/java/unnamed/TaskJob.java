package unnamed;

/**
 * A job that a JobWrapper wraps.
 */
public interface TaskJob {
}
