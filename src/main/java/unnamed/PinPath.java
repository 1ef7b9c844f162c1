/*
 * Path shaped like a round pin: a 270° arc of a circle, then curves that form a pointed tail
 * toward the bottom-left. It caches the last center and radius and rebuilds only when one of them
 * changes.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

import org.telegram.messenger.AndroidUtilities;

public final class PinPath extends Path {

    public int cx, cy, r;

    public final void buildPin(int cx, int cy, int r) {
        if (this.cx != cx || this.cy != cy || this.r != r) {
            rewind();
            RectF rect = AndroidUtilities.tempRect;
            float left = cx - r;
            float bottom = cy + r;
            rect.set(left, cy - r, cx + r, bottom);

            // Starts at the circle's leftmost point and sweeps clockwise over the top and right
            // side to the bottom point, where the tail curves begin.
            arcTo(rect, -180, 270, false);
            // curve coordinates are scaled from an 81-unit radius
            float k = r / 81.0f;
            float x = cx;
            float lowY = bottom - 3.0f * k;
            cubicTo(x - 13.0f * k, bottom, x - 25.0f * k, lowY, x - 36.0f * k, bottom - 8.42f * k);
            float tipY = bottom - k;
            cubicTo(x - 52.0f * k, tipY, x - 56.5f * k, tipY, x - 78.02f * k, tipY);
            cubicTo(x - 80.0f * k, tipY, x - 81.0f * k, lowY, x - 79.52f * k, bottom - 4.5f * k);
            float tailX = x - 63.73f * k;
            cubicTo(x - 78.0f * k, bottom - 6.0f * k, tailX, bottom - 15.0f * k, tailX, bottom - 31.0f * k);
            float centerY = cy;
            // The last curve ends at (left, cy), the arc's start point, so close() adds no visible
            // segment.
            cubicTo(x - 74.5f * k, bottom - 44.75f * k, left, k * 18.87f + centerY, left, centerY);
            close();

            this.cx = cx;
            this.cy = cy;
            this.r = r;
        }
    }
}
