/*
 * Draws either a fixed-size drawable centered inside this drawable's bounds, or a small themed
 * circular badge with a rotated, tinted icon, depending on the mode the constructor sets. Each
 * override switches on mode. Mode 0 forwards drawing, alpha and opacity to the wrapped drawable
 * and positions it in onBoundsChange. Mode 1 paints two concentric circles itself and keeps its
 * own alpha. In mode 1 the size field caches the icon tint, so a new PorterDuff filter is built
 * only when the theme's icon color changes between draw calls.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.Theme;

public class DotDrawable extends Drawable {
    /**
     * 0 selects the centered-wrapper behaviour and any other value the badge; it is fixed at
     * construction and read by the overrides.
     */
    public final byte mode;

    // Mode 0: target width and height; mode 1: last tint color and alpha
    public int size, alpha;

    public final Drawable drawable;

    // Circular badge with a rotated icon
    public DotDrawable() {
        mode = 1;

        // Starts fully opaque until setAlpha changes it; draw multiplies both circle colors by
        // this value.
        this.alpha = 255;
        this.drawable = MathUtils2.loadMutableDrawable(ApplicationLoader.applicationContext, 2131233103);
    }

    // Centers the given drawable at a fixed size
    public DotDrawable(int size, int alpha, Drawable drawable) {
        mode = 0;

        this.size = size;
        this.alpha = alpha;
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        switch (mode) {
            case 0: {
                // The wrapped drawable's bounds are set in onBoundsChange, not here, so it draws
                // at the size chosen there.
                drawable.draw(canvas);
                break;
            }
            default: {
                final float centerX = getBounds().exactCenterX(), centerY = getBounds().exactCenterY();

                int backgroundColor = Theme.getColor(null, Theme.backgroundColorKey, false);
                int contentColor = Theme.getColor(null, Theme.iconColorKey, false);

                // size holds the last tint applied and starts at 0, so the first draw applies the
                // filter unless the icon color is itself 0.
                if (size != contentColor) {
                    size = contentColor;
                    drawable.setColorFilter(new PorterDuffColorFilter(contentColor, PorterDuff.Mode.SRC_IN));
                }

                // Outer radius is about 7.67dp in the content color and inner radius about 6.67dp
                // in the background color, leaving a 1dp ring of content color around the badge.
                canvas.drawCircle(centerX, centerY, AndroidUtilities.dp(7 + (2f / 3f)), Theme.getPaint(ColorUtils2.multiplyAlpha(contentColor, alpha)));
                canvas.drawCircle(centerX, centerY, AndroidUtilities.dp(6 + (2f / 3f)), Theme.getPaint(ColorUtils2.multiplyAlpha(backgroundColor, alpha)));

                // Centers the icon on the badge before the translate and rotate below are applied.
                DrawableUtils.setBoundsAt(drawable, centerX, centerY, Gravity.CENTER);
                canvas.save();
                // Only the icon is shifted, since the circles are already drawn.
                canvas.translate(0, AndroidUtilities.dp(0.66f));
                // Rotates the icon a quarter turn about the badge center; restore() undoes this
                // and the shift.
                canvas.rotate(90f, centerX, centerY);
                // Draws the icon at 0.8 scale within the saved canvas state.
                DrawableUtils.drawScaled(canvas, drawable, 0.8f);
                canvas.restore();
                break;
            }
        }
    }

    @Override
    public int getAlpha() {
        switch (mode) {
            case 0: {
                return drawable.getAlpha();
            }
            default: {
                return alpha;
            }
        }
    }

    @Override
    public int getIntrinsicHeight() {
        switch (mode) {
            case 1: {
                // Fixed badge size of about 13.33dp in mode 1, while mode 0 falls back to
                // Drawable's default of -1, meaning no intrinsic size.
                return AndroidUtilities.dp(13 + (1f / 3f));
            }
            default: {
                return super.getIntrinsicHeight();
            }
        }
    }

    @Override
    public int getIntrinsicWidth() {
        switch (mode) {
            case 1: {
                return AndroidUtilities.dp(13 + (1f / 3f));
            }
            default: {
                return super.getIntrinsicWidth();
            }
        }
    }

    @Override
    public int getOpacity() {
        switch (mode) {
            case 0: {
                return drawable.getOpacity();
            }
            default: {
                // The badge leaves transparent area outside its circles, so it always reports
                // translucent.
                return PixelFormat.TRANSLUCENT;
            }
        }
    }

    @Override
    public void onBoundsChange(Rect rect) {
        switch (mode) {
            case 0: {
                super.onBoundsChange(rect);
                // Example: a 100-wide rect with size 40 gives bw = (100 - 40) / 2 = 30, so the
                // wrapped drawable spans 30 to 70 horizontally.
                final int bw = (rect.width() - this.size) / 2;
                final int bh = (rect.height() - this.alpha) / 2;
                drawable.setBounds(bw, bh, bw + size, bh + alpha);
                break;
            }
            default: {
                super.onBoundsChange(rect);
            }
        }
    }

    private void applyColorFilter(ColorFilter colorFilter) { }

    private void resetColorFilter(ColorFilter colorFilter) { }

    @Override
    public void setAlpha(int alpha) {
        switch (mode) {
            case 0: {
                // Mode 0 stores nothing itself, so getAlpha reads the value back from the wrapped
                // drawable.
                drawable.setAlpha(alpha);
                break;
            }
            default: {
                // Kept for the circle paints in draw and returned by getAlpha; it is also
                // forwarded to the icon.
                this.alpha = alpha;
                drawable.setAlpha(alpha);
            }
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        switch (mode) {
            case 0:
            default: {

            }
        }
    }
}
