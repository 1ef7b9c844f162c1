/*
 * Draws a fixed-color dot with a 4dp radius near the center of its bounds and advances the pulse
 * once per draw. It then invalidates the host, so draw runs again. The dot is nudged 1dp down and
 * 3dp left when the host is a SimpleTextView, and otherwise 2dp down.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

// Dot whose alpha pulses between 0.5 and 1, redrawing its host view every frame.

public final class PulsingDotDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float pulseAlpha = 1.0F;
    public long lastFrameTime;
    public final View hostView;
    public boolean reversing;

    public PulsingDotDrawable(View hostView) {
        this.hostView = hostView;
    }

    public final void draw(Canvas canvas) {
        int centerX = this.getBounds().centerX();
        int centerY = this.getBounds().centerY();
        View host = this.hostView;
        Paint dotPaint;
        if (host instanceof SimpleTextView) {
            centerY += AndroidUtilities.dp(1.0F);
            centerX -= AndroidUtilities.dp(3.0F);
        } else {
            centerY += AndroidUtilities.dp(2.0F);
        }

        dotPaint = this.paint;
        dotPaint.setColor(-1147527);
        dotPaint.setAlpha((int)(this.pulseAlpha * 255.0F));
        canvas.drawCircle((float)centerX, (float)centerY, (float)AndroidUtilities.dp(4.0F), dotPaint);
        long now = SystemClock.elapsedRealtime();
        long delta = now - this.lastFrameTime;
        // Each step is capped at 17ms. A long gap between draws, or the first draw when
        // lastFrameTime is still 0, therefore moves alpha by at most 17 / 2000 = 0.0085. A full
        // swing from 0.5 to 1 thus takes at least 59 draws, about one second at 17ms each.
        if (delta > 17L) {
            delta = 17L;
        }

        this.lastFrameTime = now;
        if (!this.reversing) {
            this.pulseAlpha += (float)delta / 2000.0F;
            if (this.pulseAlpha >= 1.0F) {
                this.pulseAlpha = 1.0F;
                this.reversing = true;
            }
        } else if (this.reversing) {
            this.pulseAlpha -= (float)delta / 2000.0F;
            if (this.pulseAlpha < 0.5F) {
                this.pulseAlpha = 0.5F;
                this.reversing = false;
            }
        }

        // Asking the host to redraw from inside draw is what keeps the pulse moving.
        host.invalidate();
    }

    public final int getIntrinsicHeight() {
        return AndroidUtilities.dp(24.0F);
    }

    public final int getIntrinsicWidth() {
        return AndroidUtilities.dp(24.0F);
    }

    public final int getOpacity() {
        // -2 is PixelFormat.TRANSLUCENT, because the dot's alpha varies and the area around it is
        // empty.
        return -2;
    }

    /**
     * setAlpha and setColorFilter are ignored, so the paint's alpha comes only from pulseAlpha.
     */
    public final void setAlpha(int alpha) {
    }

    public final void setColorFilter(ColorFilter filter) {
    }
}
