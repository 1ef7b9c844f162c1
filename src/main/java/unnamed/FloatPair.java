/*
 * Plain mutable pair of floats with no behavior of its own.
 */
package unnamed;

public final class FloatPair {
    public float valueX;
    public float valueY;
}
