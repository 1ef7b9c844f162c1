package unnamed;

/**
 * A feature that PlaybackControl.supports is asked about; no file uses a member of it.
 */
public interface Capability {
}
