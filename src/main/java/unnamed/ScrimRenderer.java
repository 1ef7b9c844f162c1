package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Renders a scrim inside the bounds given by setScrimBounds, with the alpha supplied on each draw
 * call.
 */
public interface ScrimRenderer
{
    /**
     * Set the bounds of the scrim.
     * @param bounds the bounds
     */
    void setScrimBounds(RectF bounds);

    /**
     * Render the scrim.
     * @param canvas the canvas
     * @param alpha the scrim alpha
     */
    void drawScrim(Canvas canvas, float alpha);

    /**
     * Hide or unhide the scrim
     * @param hidden true if the scrim should be hidden
     */
    void setScrimHidden(boolean hidden);
}
