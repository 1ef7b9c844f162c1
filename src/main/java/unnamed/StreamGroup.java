/*
 * Immutable grouping of a RecordingArea source and its AnimationLayer tracks with volume, grid
 * size, an index, text layout options and two flags. allTracksReady returns true only when the
 * source and every track's layer are ready, and it stops at the first one that is not.
 */
package unnamed;

public final class StreamGroup {

    public final TextLayoutSet options;
    public final boolean muted;
    public final boolean enabled;
    public final RecordingArea source;
    public final AnimationLayer[] tracks;
    public final double volume;
    public final int rows;
    public final int cols;
    public final int index;

    /**
     * index takes its value from the interpolator parameter.
     */
    public StreamGroup(
        RecordingArea source,
        AnimationLayer[] tracks,
        double volume,
        int rows,
        int cols,
        float separatorPressColor,
        float moduleCount,
        int sessionCount,
        int hiddenPreviewPackage,
        int interpolator,
        TextLayoutSet options,
        boolean muted,
        boolean enabled
    ) {
        this.options = options;
        this.muted = muted;
        this.enabled = enabled;
        this.source = source;
        this.tracks = tracks;
        this.volume = volume;
        this.rows = rows;
        this.cols = cols;
        this.index = interpolator;
    }

    public final boolean allTracksReady() {
        if (!source.isReady()) {
            return false;
        }
        // With an empty tracks array the result depends only on the source.
        for (AnimationLayer track : tracks) {
            if (!track.layer.isReady()) {
                return false;
            }
        }
        return true;
    }
}
