package unnamed;

/**
 * One animated layer of a widget frame: its recorded content, the clip bounds and corner radii it
 * is drawn in, and its keyframes (8 floats each: the phase, then 7 values), played from startTime
 * over duration seconds, looping or not.
 */
public final class AnimationLayer {
    public final RecordingArea layer;
    public final float[] bounds;
    public final float[] cornerRadii;
    public final double startTime;
    public final double duration;
    public final boolean looping;
    public final float[] keyframes;

    public AnimationLayer(RecordingArea layer, float[] bounds, float[] cornerRadii, double startTime, double duration, boolean looping, float[] keyframes) {
        this.layer = layer;
        this.bounds = bounds;
        this.cornerRadii = cornerRadii;
        this.startTime = startTime;
        this.duration = duration;
        this.looping = looping;
        this.keyframes = keyframes;
    }
}
