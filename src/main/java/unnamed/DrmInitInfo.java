package unnamed;

/** The DRM initialisation data a track format carries; the callers only hold it. */
public final class DrmInitInfo {
}
