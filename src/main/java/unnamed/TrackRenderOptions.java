/*
 * Holds mutable settings for drawing a track, and the constructor sets default colors and an
 * open-ended value range.
 */
package unnamed;

public final class TrackRenderOptions {
    public String label;
    public int color;
    public int strokeWidth;
    public String unit;
    public long[] timestamps;
    public ResourceHolder style;
    public long minValue;
    public long maxValue;
    public int backgroundColor;

    public TrackRenderOptions() {
        super();
        this.minValue = 0;
        // The minimum starts at 0 and the maximum at Long.MAX_VALUE, so by default no upper limit
        // applies.
        this.maxValue = Long.MAX_VALUE;
        this.color = -16777216;
        this.backgroundColor = -1;
    }
}
