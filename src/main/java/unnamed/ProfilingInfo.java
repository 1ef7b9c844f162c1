package unnamed;

/**
 * Profiling information sent with a log event.
 */
public abstract class ProfilingInfo {
}
