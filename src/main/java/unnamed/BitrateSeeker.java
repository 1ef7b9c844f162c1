package unnamed;

/** A seeker of a constant-bitrate stream: maps byte positions to times and knows its bitrate and data end. */
public interface BitrateSeeker extends SeekMap2 {
}
