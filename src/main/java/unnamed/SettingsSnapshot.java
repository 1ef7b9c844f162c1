/*
 * Immutable copy of a TrackInfo2 builder's fields, with toBuilder copying them back so a snapshot
 * can be edited and rebuilt. Field names differ between the two: frames, frameCount, headerBuffer,
 * trailerBuffer, eof and index map to entries, count, fallback, primary, verbose and level.
 */
package unnamed;

public final class SettingsSnapshot {
    public final int minWidth;
    public final int minHeight;
    public final long timeoutMillis;
    public final long delayMillis;
    public final long maxAgeMillis;
    public final long pollMillis;
    public final Flags2 policy;
    public final boolean enabled;
    public final ProgressArray[] entries;
    public final int count;
    public final DataBuffer fallback;
    public final DataBuffer primary;
    public final boolean verbose;
    public final int level;

    public SettingsSnapshot(TrackInfo2 builder) {
        this.minWidth =  builder.minWidth;
        this.minHeight =  builder.minHeight;;
        this.timeoutMillis =  builder.timeoutMillis;
        this.delayMillis = builder.delayMillis;
        this.maxAgeMillis = builder.maxAgeMillis;
        this.pollMillis = builder.pollMillis;
        this.policy = builder.policy;
        // policy is required; a null policy throws NullPointerException after the earlier fields
        // are set.
        if (policy == null) {
            throw new NullPointerException();
        } else {
            this.enabled = builder.enabled;
            // The array and buffers are shared by reference, not copied.
            this.entries = builder.frames;
            this.count = builder.frameCount;
            this.fallback = builder.headerBuffer;
            this.primary = builder.trailerBuffer;
            this.verbose = builder.eof;
            this.level = builder.index;
        }
    }

    public final TrackInfo2 toBuilder() {
        TrackInfo2 builder = new TrackInfo2();
        builder.minWidth = minWidth;
        builder.minHeight = minHeight;
        builder.timeoutMillis = timeoutMillis;
        builder.delayMillis = delayMillis;
        builder.maxAgeMillis = maxAgeMillis;
        builder.pollMillis = pollMillis;
        builder.policy = policy;
        builder.enabled = enabled;
        // Hands back the same array and buffer references, so a round trip through toBuilder and
        // the constructor reproduces every field.
        builder.frames = entries;
        builder.frameCount = count;
        builder.headerBuffer = fallback;
        builder.trailerBuffer = primary;
        builder.eof = verbose;
        builder.index = level;
        return builder;
    }
}
