package unnamed;

/**
 * A snapshot's stored data, as SnapshotBlobAndResult holds it; no file uses a member of it.
 */
public interface SnapshotBlob {
}
