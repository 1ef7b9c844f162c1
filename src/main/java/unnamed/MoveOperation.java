package unnamed;

/**
 * A move to the point (x, y) in one frame of an animated path.
 */
public final class MoveOperation {
    public float x;
    public float y;
}
