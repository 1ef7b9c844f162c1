/*
 * Mutable three-component float vector whose components all start at zero.
 */
package unnamed;

public final class Vector3 {

    public float x = 0.0F;
    public float y = 0.0F;
    public float z = 0.0F;
}
