/*
 * Mutable holder for translation, scale and pivot values on both axes.
 */
package unnamed;

public final class TransformValues {
    public float translateX;
    public float translateY;
    public float scaleX;
    public float scaleY;
    public float pivotX;
    public float pivotY;
}
