package unnamed;

/** The metadata entries a track format carries; the callers only hold it. */
public final class MediaMetadata2 {
}
