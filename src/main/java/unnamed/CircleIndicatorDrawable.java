/*
 * Draws a filled, rounded shape centred in an anchor view, with a side of borderWidth pixels. The
 * fill comes from the constructor colour and is replaced by a theme colour whenever updateColors
 * runs with a non-negative key. Alpha, colour filter and opacity are passed straight to the inner
 * GradientDrawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class CircleIndicatorDrawable extends Drawable implements ColorKeyProvider {

    public final AnimatedDrawable4 anchorView;
    public final GradientDrawable   shape;
    public final int                colorIndex;
    public final int                borderWidth;
    public final RenderHost         colorProvider;

    public CircleIndicatorDrawable(AnimatedDrawable4 anchorView, int fillColor, int dimension, int key, RenderHost provider) {
        this.anchorView = anchorView;
        this.borderWidth = dimension;
        this.colorIndex = key;
        this.colorProvider = provider;
        this.shape = new GradientDrawable();
        this.shape.setColor(fillColor);
        // The corner radius is set large compared with a small square, so the shape is drawn with
        // fully rounded corners.
        this.shape.setCornerRadius(AndroidUtilities.dp(128.0f));
    }

    @Override
    public void addColorKeys(HashSet keys) {
    }

    @Override
    public void updateColors() {
        // A negative key keeps the fill colour from the constructor, and invalidateSelf is not
        // called.
        if (this.colorIndex >= 0) {
            this.shape.setColor(Theme.getColor(this.colorIndex, this.colorProvider));
            invalidateSelf();
        }
    }

    // Centers a square of side borderWidth inside the anchor view
    @Override
    public void draw(Canvas canvas) {
        // The bounds are worked out again on every draw, so they follow the anchor's size; for an
        // anchor of 100 by 60 and borderWidth 20 they are 40, 20, 60, 40.
        int x = (int) ((this.anchorView.getWidth() - this.borderWidth) / 2.0f);
        int y = (int) ((this.anchorView.getHeight() - this.borderWidth) / 2.0f);
        int x2 = (int) ((this.anchorView.getWidth() + this.borderWidth) / 2.0f);
        this.shape.setBounds(x, y, x2, (int) ((this.anchorView.getHeight() + this.borderWidth) / 2.0f));
        this.shape.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        this.shape.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.shape.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return this.shape.getOpacity();
    }
}
