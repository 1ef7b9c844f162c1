/*
 * A mutable record of sync fields with no logic; callers read and write them directly.
 */
package unnamed;

public final class SyncState {

    public long lastUpdated;
    public int priority;

    public boolean muted;
    public boolean pinned;

    public long expiry;
}
