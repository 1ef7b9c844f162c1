/*
 * Mutable holder for an integer width and height plus a float scale.
 */
package unnamed;

public final class Size2 {

    public int width;
    public int height;
    public float scale;
}
