package unnamed;

/**
 * A snapshot's result, as SnapshotBlobAndResult holds it; no file uses a member of it.
 */
public interface SnapshotResult {
}
