package unnamed;

/** Maps one time value onto another. */
public interface Interpolator2 {
    /**
     * Input and output are both long time values.
     */
    long interpolate(long originalTime);
}
