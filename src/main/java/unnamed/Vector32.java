/*
 * Plain mutable holder of three float components, vecX, vecY and vecZ.
 */
package unnamed;

public final class Vector32 {
    public float vecX;
    public float vecY;
    public float vecZ;
}
