/*
 * Base drawable that tracks alpha, a translation offset, a clip rectangle and a palette, and
 * leaves color updates, readiness and animation state to subclasses. Its setters store a value and
 * call the matching change hook only when the value actually differs, so repeated identical calls
 * do nothing.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawableBase extends Drawable {
    public final Rect clipRect = new Rect();
    public float offsetX;
    public float offsetY;
    /**
     * Read from CounterHolder.current() once, when the instance is created, not on each draw.
     */
    public ThemeState palette = CounterHolder.current();
    public int alpha = 255;

    public abstract void updateColors();

    public abstract void refresh();

    public abstract boolean isReady();

    public abstract boolean isAnimating();

    public abstract void applyPalette(ThemeState palette);

    public void readBounds(Rect outBounds) {
        outBounds.set(this.getBounds());
    }

    public int getPreferredWidth() {
        return 0;
    }

    public int getPreferredHeight() {
        return 0;
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    public abstract void onAlphaChanged(int alpha);

    public void onOffsetChanged() {
    }

    public final void setOffset(float offsetX, float offsetY) {
        // Floats are compared exactly, so any change to either coordinate triggers
        // onOffsetChanged.
        if (this.offsetX != offsetX || this.offsetY != offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.onOffsetChanged();
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            this.onAlphaChanged(alpha);
        }
    }
}
