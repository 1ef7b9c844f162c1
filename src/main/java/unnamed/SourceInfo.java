package unnamed;

/**
 * The media source a PlaybackControl plays, as getSource hands it on; no built file uses a member
 * of it.
 */
public interface SourceInfo {
}
