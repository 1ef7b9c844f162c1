package unnamed;

/**
 * Work that suspends; its continuation resumes it through process.
 */
public interface SuspendingWorker {
    Object process(String key, SuspendCursor cursor, ContinuationParent continuation);
}
