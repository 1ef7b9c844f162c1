/*
 * Holds an immutable rectangle with an int of flags, keeping edges instead of size.
 */
package unnamed;

public final class Bounds {
    public final int flags;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    /**
     * Width 5 at left 10 gives right 15.
     */
    public Bounds(float left, float top, float width, float height, int flags) {
        this.left = left;
        this.top = top;
        this.right = left + width;
        this.bottom = top + height;
        this.flags = flags;
    }
}
