/*
 * Draws a 270° arc whose start angle turns once every two seconds of uptime since construction.
 * While the view is visible, each draw posts another frame, so it spins with no animator. The arc
 * is centred in the measured bounds with a diameter of size, inset by the stroke width.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

import unnamed.RenderHost;

/**
 * An endless spinning arc that shows work in progress.
 */
public class RadialProgressView extends View {

    public final RenderHost resourcesProvider;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int size;
    private long startTime = SystemClock.uptimeMillis();

    public RadialProgressView(Context context, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (40 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        paint.setColor(Theme.getColor(Theme.keyProgress, resourcesProvider));
    }

    /** The spinner's diameter in pixels. */
    public void setSize(int value) {
        size = value;
        invalidate();
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A phase from 0 to 1 over each 2000 ms: 500 ms after start it gives 0.25, so the arc
        // starts at 90°.
        float elapsed = (SystemClock.uptimeMillis() - startTime) % 2000 / 2000f;
        float x = (getMeasuredWidth() - size) / 2f;
        float y = (getMeasuredHeight() - size) / 2f;
        float inset = paint.getStrokeWidth();
        rect.set(x + inset, y + inset, x + size - inset, y + size - inset);
        canvas.drawArc(rect, elapsed * 360f, 270f, false, paint);
        // Frames stop being scheduled while not visible; the spin resumes with the next draw.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
