/*
 * Draws a horizontal bar split at the fraction progress of its width, with activePaint on the left
 * and inactivePaint on the right, and takes both colors from the theme in updateColors. Both
 * paints must be assigned before the first draw or color update, since the constructor creates
 * neither.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.HashSet;

import org.telegram.ui.ActionBar.Theme;

public final class ColorSplitView extends View implements ColorKeyProvider {

    public float progress;
    public Paint inactivePaint;
    public Paint activePaint;

    public ColorSplitView(Context context) {
        super(context);
    }

    /**
     * Adds no keys, because updateColors reads its two colors straight from Theme.
     */
    @Override
    public final void addColorKeys(HashSet hashSet) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The split point is truncated toward zero: width 300 with progress 0.5 gives 150, so
        // [0,150) is active and [150,300) inactive. progress is used as given, with no clamping to
        // 0..1.
        int measuredWidth = (int) (((float) getMeasuredWidth()) * this.progress);
        canvas.drawRect(0.0f, 0.0f, (float) measuredWidth, (float) getMeasuredHeight(), this.activePaint);
        canvas.drawRect((float) measuredWidth, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight(), this.inactivePaint);
    }

    @Override
    public final void updateColors() {
        try {
            this.inactivePaint.setColor(Theme.getColor(null, Theme.splitInactiveColorKey, false));
            this.activePaint.setColor(Theme.getColor(null, Theme.splitActiveColorKey, false));
            // Redraws so the new colors show. Any exception while reading colors is logged and the
            // previous colors stay.
            invalidate();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }
}
