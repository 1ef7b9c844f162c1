package unnamed;

/**
 * A straight line of a shape's outline, to the point (x, y).
 */
public final class LinePoint {
    public float x;
    public float y;
}
