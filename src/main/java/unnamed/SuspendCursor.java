package unnamed;

/**
 * Position a SuspendingWorker keeps across suspensions.
 */
public interface SuspendCursor {
}
