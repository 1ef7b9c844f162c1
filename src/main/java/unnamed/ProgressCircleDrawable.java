/*
 * Draws a 24dp indicator: a white 1.5dp ring around a filled inner dot. While spinning, the dot
 * takes a fixed color and its alpha pulses between half and full. Each draw advances progress and
 * invalidates imageView to ask for the next frame. The pulse state lives in progress and
 * shrinking, and imageView must be set before spinning is turned on.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;

public final class ProgressCircleDrawable extends Drawable {
    public ImageView imageView;
    /**
     * Elapsed-realtime of the last spinning frame. The step is capped at 17ms, so even the first
     * frame, when this is still 0, moves progress by at most 17/2000.
     */
    public long lastFrameTime;
    public final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress = 1.0f;
    public boolean spinning;
    public boolean shrinking;

    public ProgressCircleDrawable() {
        this.outerPaint.setColor(-1);
        this.outerPaint.setStyle(Paint.Style.STROKE);
        this.outerPaint.setStrokeWidth(AndroidUtilities.dp(1.5f));
    }

    @Override
    public final void draw(Canvas canvas) {
        int iCentreX = getBounds().centerX();
        int iCentreY = getBounds().centerY();
        float cx = iCentreX;
        float cy = iCentreY;
        canvas.drawCircle(cx, cy, AndroidUtilities.dp(10.0f), this.outerPaint);
        this.innerPaint.setColor(this.spinning ? -1147527 : -1);
        // Progress 1 gives alpha 255; 0.5 gives 127.
        this.innerPaint.setAlpha((int) (this.progress * 255.0f));
        canvas.drawCircle(cx, cy, AndroidUtilities.dp(5.0f), this.innerPaint);
        if (this.spinning) {
            long now = SystemClock.elapsedRealtime();
            long delta = now - this.lastFrameTime;
            // At 17ms per frame, progress moves 0.0085, so going from 0.5 to 1 takes about 59
            // frames, roughly one second.
            if (delta > 17) {
                delta = 17;
            }
            this.lastFrameTime = now;
            float progress = this.progress;
            boolean shrinking = this.shrinking;
            if (!shrinking) {
                float newProgress = (delta / 2000.0f) + progress;
                this.progress = newProgress;
                if (newProgress >= 1.0f) {
                    this.progress = 1.0f;
                    this.shrinking = true;
                }
            } else if (shrinking) {
                float newProgress = progress - (delta / 2000.0f);
                this.progress = newProgress;
                if (newProgress < 0.5f) {
                    this.progress = 0.5f;
                    this.shrinking = false;
                }
            }
            this.imageView.invalidate();
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        return AndroidUtilities.dp(24.0f);
    }

    @Override
    public final int getIntrinsicWidth() {
        return AndroidUtilities.dp(24.0f);
    }

    @Override
    public final int getOpacity() {
        // -2 is PixelFormat.TRANSLUCENT.
        return -2;
    }

    /**
     * Alpha and color filters are ignored; the paints keep their own colors.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
