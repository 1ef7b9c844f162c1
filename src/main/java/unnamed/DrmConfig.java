package unnamed;

/** The DRM scheme data a track format carries; the callers only hold it. */
public final class DrmConfig {
}
