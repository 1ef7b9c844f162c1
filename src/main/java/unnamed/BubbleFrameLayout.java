/*
 * Wraps a single child view in a frame that paints its own border behind the child. The border is
 * either rectangular or rounded at the top, the bottom or both. The paints, the path, the radius
 * array and the inset all come from the shared BubbleHost. Callers set filled, topRounded and
 * bottomRounded, and onDraw reads them on each pass, painting the optional fill and then the
 * stroke before super.onDraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public final class BubbleFrameLayout extends FrameLayout {

    public boolean filled;
    public boolean topRounded;
    public boolean bottomRounded;
    public final BubbleHost host;

    public BubbleFrameLayout(BubbleHost host, View view, boolean z) {
        super(host.getContext());
        this.host = host;
        // FrameLayout skips onDraw by default, so without this call the border would never be
        // painted.
        setWillNotDraw(false);
        // When z is false the child gets fixed padding on all sides; when it is true the child
        // fills the frame edge to edge.
        if (!z) {
            setPadding(AndroidUtilities.dp(12.66f), AndroidUtilities.dp(9.33f), AndroidUtilities.dp(12.66f), AndroidUtilities.dp(9.33f));
        }
        addView(view, LayoutHelper.createFrame(-1.0f, -1));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!this.topRounded && !this.bottomRounded) {
            if (this.filled) {
                canvas.drawRect(this.host.inset, this.host.inset, ((float) getWidth()) + this.host.inset, ((float) getHeight()) + this.host.inset, this.host.fillPaint);
            }
            canvas.drawRect(this.host.inset, this.host.inset, ((float) getWidth()) - this.host.inset, ((float) getHeight()) + this.host.inset, this.host.strokePaint);
        } else {
            // Radius for whichever corners are rounded: 10dp converted to pixels.
            float M = AndroidUtilities.dp(10.0f);
            float[] radii = this.host.radii;
            float inset = this.host.inset;
            Path path = this.host.path;
            float topLeftRadius = this.topRounded ? M : 0.0f;
            // Path.addRoundRect takes eight values, an x and a y radius for each corner in the
            // order top-left, top-right, bottom-right, bottom-left, so each pair is set together.
            radii[1] = topLeftRadius;
            radii[0] = topLeftRadius;
            float topRightRadius = this.topRounded ? M : 0.0f;
            radii[3] = topRightRadius;
            radii[2] = topRightRadius;
            float bottomRightRadius = this.bottomRounded ? M : 0.0f;
            radii[5] = bottomRightRadius;
            radii[4] = bottomRightRadius;
            float bottomLeftRadius = this.bottomRounded ? M : 0.0f;
            radii[7] = bottomLeftRadius;
            radii[6] = bottomLeftRadius;
            // The path is shared through the host, so it is cleared before each redraw to keep
            // shapes from accumulating.
            path.rewind();
            RectF rect = AndroidUtilities.tempRect;
            float width = ((float) getWidth()) - inset;
            float height = getHeight();
            // The bottom edge is pulled up by the inset when the bottom is rounded and pushed down
            // by it otherwise; with inset 2 and height 100 this gives 98 or 102.
            rect.set(inset, inset, width, (this.bottomRounded ? -1.0f : 1.0f) * inset + height);
            path.addRoundRect(rect, this.host.radii, Path.Direction.CW);
            if (this.filled) {
                canvas.drawPath(path, this.host.fillPaint);
            }
            canvas.drawPath(path, this.host.strokePaint);
        }
        super.onDraw(canvas);
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }
}
