package unnamed;

/**
 * A cubic curve in one frame of an animated path: control points (x1, y1) and (x2, y2), end point
 * (x3, y3).
 */
public final class CubicOperation {
    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public float x3;
    public float y3;
}
