/*
 * FrameLayout that paints a rounded rectangle with 4 dp corners over its measured size using the
 * shared Theme.roundRectPaint. The style byte selects a branch in onDraw, and both branches draw
 * the same thing. As with any ViewGroup, onDraw runs only when the view is allowed to draw, for
 * example after setWillNotDraw(false) or when a background is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class RoundedFrameLayout extends FrameLayout {

    public final byte style;
    /**
     * Reused on every draw to avoid allocating a rect per frame.
     */
    public RectF bounds = new RectF();

    public RoundedFrameLayout(Context context, byte style) {
        super(context);
        this.style = style;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        switch (style) {
            case 0:
                RectF bounds = this.bounds;
                // Uses the measured size, and the fill comes from whatever color roundRectPaint
                // currently holds.
                bounds.set(0.0F, 0.0F, getMeasuredWidth(), getMeasuredHeight());
                canvas.drawRoundRect(bounds, AndroidUtilities.dp(4.0F),
                        AndroidUtilities.dp(4.0F),
                        Theme.roundRectPaint);
                break;
            default:
                bounds = this.bounds;
                bounds.set(0.0F, 0.0F, getMeasuredWidth(), getMeasuredHeight());
                canvas.drawRoundRect(bounds, AndroidUtilities.dp(4.0F),
                        AndroidUtilities.dp(4.0F),
                        Theme.roundRectPaint);
                break;
        }
    }
}
