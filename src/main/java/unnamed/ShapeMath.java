/*
 * Arithmetic for PolygonShape's control points: a point's base coordinate moved along by its
 * vertex's jitter (jitter amount times the vertex's offset) scaled by the handle length.
 */
package unnamed;

public final class ShapeMath {

    private ShapeMath() {
    }

    public static float scaledOffset(float jitterAmount, float jitterOffset, float handleLength, float base) {
        return base + jitterAmount * jitterOffset * handleLength;
    }
}
