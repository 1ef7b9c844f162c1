/*
 * A Path that records the largest bottom edge of any rectangle added through addRect; reset clears
 * it back to 0.
 */
package unnamed;

import android.graphics.Path;

public final class MaxBoundsPath extends Path {
    /**
     * Starts at 0, so it stays 0 if only rectangles with negative bottoms are added.
     */
    public float maxBottom;

    @Override
    public final void addRect(float left, float top, float right, float bottom, Path.Direction direction) {
        super.addRect(left, top, right, bottom, direction);
        if (bottom > this.maxBottom) {
            this.maxBottom = bottom;
        }
    }

    @Override
    public final void reset() {
        super.reset();
        this.maxBottom = 0.0f;
    }
}
