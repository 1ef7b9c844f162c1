/*
 * A 12 dp drawable that animates three bars rising and falling at slightly different speeds,
 * tinted by blending the theme colour with fromColor. start stamps the clock and invalidates the
 * host view. Each draw then advances the bars by the elapsed time and invalidates again, so frames
 * keep coming until stop clears running. Nothing here assigns paint, theme or view, so they must
 * be set before start or draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class LoadingBarsDrawable extends Drawable {

    /**
     * Progress runs from 0 to 1. At 0 a bar's top sits 2 dp below the bounds' top, and at 1 it
     * sits 9 dp below; the bottom is fixed at 10 dp.
     */
    public float bar1Progress;
    public float bar2Progress;
    public float bar3Progress;
    /**
     * Directions become +1 or -1 once a bar hits a limit. With the default of 0, a bar does not
     * move.
     */
    public int bar1Direction;
    public int bar2Direction;
    public int bar3Direction;
    public Paint paint;
    /**
     * Scales the blended colour's alpha. At the field's default of 0 the bars are fully
     * transparent until setAlpha is called.
     */
    public int alpha;
    public int fromColor;
    public float colorFraction;
    public RenderHost theme;
    public boolean running;
    /**
     * Reset in start so that the first frame after a pause does not count the paused time.
     */
    public long lastFrameTime;
    public MessageCell view;

    public final void start() {
        if (this.running) {
            return;
        }
        this.lastFrameTime = System.currentTimeMillis();
        this.running = true;
        // Invalidating schedules a draw, and each draw advances the bars and invalidates again.
        this.view.invalidate();
    }

    public final void stop() {
        if (!this.running) {
            return;
        }
        // The bars freeze where they are: draw stops advancing them and stops invalidating.
        this.running = false;
    }

    @Override
    public final int getIntrinsicWidth() {
        return AndroidUtilities.dp(12.0f);
    }

    @Override
    public final int getIntrinsicHeight() {
        return AndroidUtilities.dp(12.0f);
    }

    @Override
    public final void draw(Canvas canvas) {
        Paint paint = this.paint;
        int themeColor = Theme.getColor(Theme.colorKey, this.theme);
        paint.setColor(ColorUtils2.blendColors(this.colorFraction, themeColor, this.fromColor));
        int alpha = this.alpha;
        if (alpha != 0xFF) {
            // Example: a blended alpha of 255 with alpha 128 gives 255 / 255 * 128 = 128.
            paint.setAlpha((int) (((float) paint.getAlpha()) / 255.0f * ((float) alpha)));
        }
        int left = this.getBounds().left;
        int top = this.getBounds().top;
        for (int pass = 0; pass < 3; ++pass) {
            // The three bars span 2–4, 5–7 and 8–10 dp from the left of the bounds.
            canvas.drawRect(AndroidUtilities.dp(2.0f) + left, AndroidUtilities.dp(this.bar1Progress * 7.0f + 2.0f) + top,
                    AndroidUtilities.dp(4.0f) + left, AndroidUtilities.dp(10.0f) + top, paint);
            canvas.drawRect(AndroidUtilities.dp(5.0f) + left, AndroidUtilities.dp(this.bar2Progress * 7.0f + 2.0f) + top,
                    AndroidUtilities.dp(7.0f) + left, AndroidUtilities.dp(10.0f) + top, paint);
            canvas.drawRect(AndroidUtilities.dp(8.0f) + left, AndroidUtilities.dp(this.bar3Progress * 7.0f + 2.0f) + top,
                    AndroidUtilities.dp(10.0f) + left, AndroidUtilities.dp(10.0f) + top, paint);
        }
        if (this.running) {
            long now = System.currentTimeMillis();
            long elapsed = now - this.lastFrameTime;
            this.lastFrameTime = now;
            // Capping elapsed at 50 ms keeps a long gap between frames from moving a bar more than
            // a sixth of its range in one step.
            if (elapsed > 50) {
                elapsed = 50L;
            }

            // Each bar bounces between 0 and 1 at its own speed.
            float progress1 = this.bar1Progress + ((float) elapsed) / 300f * ((float) this.bar1Direction);
            // Example: 16 ms at direction +1 moves bar 1 by 16 / 300 ≈ 0.053. A full sweep takes
            // 300 ms for bar 1, and 310 ms and 320 ms for bars 2 and 3.
            this.bar1Progress = progress1;
            // Overshoot is clamped back to the limit and the direction flips, so the bar starts
            // back on the next frame.
            if (progress1 > 1f) {
                this.bar1Progress = 1f;
                this.bar1Direction = -1;
            }
            else if (progress1 < 0f) {
                this.bar1Progress = 0f;
                this.bar1Direction = 1;
            }

            float progress2 = this.bar2Progress + ((float) elapsed) / 310f * ((float) this.bar2Direction);
            this.bar2Progress = progress2;
            if (progress2 > 1f) {
                this.bar2Progress = 1f;
                this.bar2Direction = -1;
            }
            else if (progress2 < 0f) {
                this.bar2Progress = 0f;
                this.bar2Direction = 1;
            }

            float progress3 = this.bar3Progress + ((float) elapsed) / 320f * ((float) this.bar3Direction);
            this.bar3Progress = progress3;
            if (progress3 > 1f) {
                this.bar3Progress = 1f;
                this.bar3Direction = -1;
            }
            else if (progress3 < 0f) {
                this.bar3Progress = 0f;
                this.bar3Direction = 1;
            }
            this.view.invalidate();
        }
    }

    @Override
    public final int getOpacity() {
        // -2 is the value of PixelFormat.TRANSPARENT.
        return -2;
    }

    @Override
    public final void setAlpha(int alpha) {
        // The value is only stored. draw applies it on the next frame, and nothing here
        // invalidates.
        this.alpha = alpha;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
