/*
 * Draws a filled rounded shape whose corner radius is half its shorter side. On API 29 and above,
 * it overlays a blur effect clipped to that same path and tinted with the tint colour.
 * updateBlurState switches a frame callback with AnimationHost on or off, based on the effect
 * being present, the visible flag and a performance flag. While pendingFrame is still null, draw
 * starts the effect itself and invalidates after every frame to keep it animating.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class BlurredRoundDrawable extends Drawable {
    public final RectF bounds = new RectF();
    public final Path clipPath = new Path();
    public final Paint paint;
    public final GiftIconDrawable blurEffect;
    public final int tint;
    public TabClickListener animationTarget;
    public InvalidateCallback pendingFrame;
    public boolean blurActive;
    public boolean visible;

    public BlurredRoundDrawable(int tintColor) {
        // One colour feeds both roles: the withAlpha result with 128 becomes the blur tint, and
        // the plain colour fills the shape.
        this(ColorUtils2.withAlpha(tintColor, 128), tintColor);
    }

    public BlurredRoundDrawable(int tintArgb, int blurColor) {
        tint = tintArgb;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved edges of the path.
        paint = new Paint(1);
        paint.setColor(blurColor);
        // Below API 29 blurEffect stays null, and every later use checks for null first.
        if (Build.VERSION.SDK_INT >= 29) {
            blurEffect = new GiftIconDrawable(1, 25);
        } else {
            blurEffect = null;
        }
    }

    public void updateBlurState() {
        boolean oldBlurEnabled = blurActive;
        blurActive = this.blurEffect != null && this.visible && PerformanceFlags.isEnabled(131072);
        // Returns early when nothing changed, so the frame callback is never registered twice or
        // unregistered when it was never added.
        if (oldBlurEnabled == blurActive) {
            return;
        }
        if (blurActive) {
            AnimationHost.getInstance().register(15, this.pendingFrame = new InvalidateCallback(this, (byte) 0x1A));
        } else {
            AnimationHost.getInstance().unregister(this.pendingFrame);
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(this.clipPath, paint);
        // The blur is drawn while either blurActive or visible is set. The base path is always
        // painted first, underneath it.
        if (this.blurEffect != null && (this.blurActive || this.visible)) {
            canvas.save();
            canvas.clipPath(this.clipPath);
            if (this.pendingFrame == null) {
                this.blurEffect.start();
            }

            this.blurEffect.drawTo(canvas, this.tint);
            canvas.restore();
            // Without a registered frame callback, self-invalidation is the only thing that
            // schedules the next frame of the effect.
            if (this.pendingFrame == null) {
                this.invalidateSelf();
            }
        }
    }


    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }


    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // For example, 200x80 bounds give a radius of 40, so the ends become full semicircles.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        this.bounds.set(bounds);
        // rewind clears the previous shape so that shapes do not pile up across bounds changes.
        this.clipPath.rewind();
        this.clipPath.addRoundRect(this.bounds, radius, radius, Path.Direction.CW);
        if (blurEffect != null) {
            this.blurEffect.setTargetBounds(this.bounds);
        }
    }
}
