/*
 * A callback that receives an AnimatedSpan together with an x, y position.
 */
package unnamed;

public interface SpanPositionListener {
    void onPosition(AnimatedSpan group, float x, float y);
}
