package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

/** A view that can be drawn as an overlay on top of another view's canvas. */
public interface OverlayHost {
    Context getContext();

    float drawOverlay(Canvas canvas, RectF viewport, float threshold, RectF secondaryViewport, float progress);

    RectF getRect();

    void setDrawingFromOverlay(boolean drawingFromOverlay);
}
