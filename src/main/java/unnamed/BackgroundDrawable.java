/*
 * Draws an optional background and then an optional icon on top of it. draw() first works out the
 * background rectangle from the size fields. It then centres the icon in that rectangle, so the
 * icon follows wherever the background lands. Both children take this drawable as their callback,
 * so their redraw and scheduling requests reach whatever hosts it. State and alpha go to both
 * children, and a colour filter goes only to the icon.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn over a background: the background fills the bounds (or, with a size set, is
 * centred in them) and the icon is centred on it, moved by the given offsets.
 */
public class BackgroundDrawable extends Drawable implements Drawable.Callback {

    public final Drawable background;
    public final Drawable icon;
    /** The icon under the name some callers read it by. */
    public final Drawable innerDrawable;
    public final int left;
    public final int top;
    /** Sizes in px; 0 takes the icon's own size, and for the background the bounds'. The background's size has two names. */
    public int iconWidth;
    public int iconHeight;
    public int backgroundWidth;
    public int backgroundHeight;
    public int width;
    public int height;
    /** The background takes the whole bounds whatever its size. */
    public boolean fullSize;
    /** The icon is cut to the background's bounds. */
    public boolean clip = true;
    /** The background is cut to a circle. */
    public boolean fullRound;
    private final Rect backgroundBounds = new Rect();
    private final Path roundPath = new Path();

    public BackgroundDrawable(Drawable background, Drawable icon) {
        this(background, icon, 0, 0);
    }

    public BackgroundDrawable(Drawable background, Drawable icon, int left, int top) {
        this.background = background;
        this.icon = innerDrawable = icon;
        this.left = left;
        this.top = top;
        // Either drawable may be null, and each later use checks for that.
        if (background != null) {
            background.setCallback(this);
        }
        if (icon != null) {
            icon.setCallback(this);
        }
    }

    private int backgroundWidth() {
        // A nonzero backgroundWidth takes precedence over width; when both are 0, the background
        // width counts as unset.
        return backgroundWidth != 0 ? backgroundWidth : width;
    }

    private int backgroundHeight() {
        return backgroundHeight != 0 ? backgroundHeight : height;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The && binds first, so the whole bounds are used when fullSize is set or when neither
        // background size is set.
        if (fullSize || backgroundWidth() == 0 && backgroundHeight() == 0) {
            backgroundBounds.set(bounds);
        } else {
            // With one size set, the other side comes from the bounds: bounds 0,0,100,100 with
            // backgroundWidth 40 and no height give w 40, h 100, x 30 and y 0, so the rectangle is
            // 30,0,70,100.
            int w = backgroundWidth() != 0 ? backgroundWidth() : bounds.width();
            int h = backgroundHeight() != 0 ? backgroundHeight() : bounds.height();
            int x = bounds.centerX() - w / 2;
            int y = bounds.centerY() - h / 2;
            backgroundBounds.set(x, y, x + w, y + h);
        }
        if (background != null) {
            background.setBounds(backgroundBounds);
            if (fullRound) {
                canvas.save();
                roundPath.rewind();
                // The radius is half the shorter side, so on a non-square rectangle the longer
                // ends are cut off.
                roundPath.addCircle(backgroundBounds.exactCenterX(), backgroundBounds.exactCenterY(), Math.min(backgroundBounds.width(), backgroundBounds.height()) / 2f, Path.Direction.CW);
                canvas.clipPath(roundPath);
                background.draw(canvas);
                canvas.restore();
            } else {
                background.draw(canvas);
            }
        }
        if (icon != null) {
            int w = iconWidth != 0 ? iconWidth : icon.getIntrinsicWidth();
            int h = iconHeight != 0 ? iconHeight : icon.getIntrinsicHeight();
            // When neither an override nor the drawable gives a positive size (for example -1),
            // the icon is stretched to the background rectangle.
            if (w <= 0 || h <= 0) {
                w = backgroundBounds.width();
                h = backgroundBounds.height();
            }
            // Continuing the example, a 24 by 24 icon with left 2 gets x = 50 - 12 + 2 = 40.
            int x = backgroundBounds.centerX() - w / 2 + left;
            int y = backgroundBounds.centerY() - h / 2 + top;
            icon.setBounds(x, y, x + w, y + h);
            if (clip) {
                canvas.save();
                canvas.clipRect(backgroundBounds);
                icon.draw(canvas);
                canvas.restore();
            } else {
                icon.draw(canvas);
            }
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // Returns the set background size if there is one, else the background's own size; -1
        // tells the host there is no intrinsic width.
        if (backgroundWidth() != 0) {
            return backgroundWidth();
        }
        return background != null ? background.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        if (backgroundHeight() != 0) {
            return backgroundHeight();
        }
        return background != null ? background.getIntrinsicHeight() : -1;
    }

    @Override
    public boolean isStateful() {
        return background != null && background.isStateful() || icon != null && icon.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean changed = false;
        if (background != null) {
            changed = background.setState(state);
        }
        if (icon != null) {
            // |= rather than || means the icon always receives the state, even when the background
            // has already changed.
            changed |= icon.setState(state);
        }
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        if (background != null) {
            background.setAlpha(alpha);
        }
        if (icon != null) {
            icon.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (icon != null) {
            // Only the icon is tinted; the background keeps its own colours.
            icon.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Opacity follows the background alone, since it lies under the icon; without a background
        // the result is translucent.
        return background != null ? background.getOpacity() : android.graphics.PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // A child's request is passed on as this drawable's own, so an animating child redraws the
        // whole composite.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
