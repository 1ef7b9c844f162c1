package unnamed;

/**
 * Clipping settings of a media item: start and end (Long.MIN_VALUE for the end of the media),
 * whether they count from the default position, and how updates and seeking are handled.
 */
public class BaseConfig2 {
    public final long startUs;
    public final long endUs;
    public final boolean relativeToDefaultPosition;
    public final boolean allowDynamicUpdates;
    public final boolean allowUnseekableMedia;
    public final boolean suppressInitialDiscontinuity;

    public BaseConfig2(ConfigBuilder2 builder) {
        this.startUs = builder.startUs;
        this.endUs = builder.endUs;
        this.relativeToDefaultPosition = builder.relativeToDefaultPosition;
        this.allowDynamicUpdates = builder.allowDynamicUpdates;
        this.allowUnseekableMedia = builder.allowUnseekableMedia;
        this.suppressInitialDiscontinuity = builder.suppressInitialDiscontinuity;
    }
}
