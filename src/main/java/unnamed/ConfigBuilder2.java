package unnamed;

/**
 * Builds clipping settings; by default nothing is clipped.
 */
public final class ConfigBuilder2 {
    public long startUs;
    public long endUs = Long.MIN_VALUE;
    public boolean relativeToDefaultPosition;
    public boolean allowDynamicUpdates;
    public boolean allowUnseekableMedia;
    public boolean suppressInitialDiscontinuity;
}
