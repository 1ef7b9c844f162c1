/*
 * Lays out and draws one SpinnerDrawable inside the block's padding, with its width and height
 * fixed in the constructor. The drawable sends redraw requests back through this block, which
 * turns them into invalidations of the parent view. Touches go to the drawable's touch handler
 * only while a parent view is set. Two helpers interpolate between start and end values while the
 * layout is collapsing or expanding.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

public final class LoadingFooterItem extends BaseBlock implements Drawable.Callback {

    public final SpinnerDrawable spinner;
    public final int spinnerWidth;
    public final int spinnerHeight;
    public final int spacingX;
    public final int spacingY;

    public FlagTypeDispatcher listener;

    public Bitmap cachedBitmap;

    public LoadingFooterItem(InstantPageLayout layout, Rect rect, int index, int spacingX, int spacingY) {
        super(layout, rect, index);

        this.spacingX = spacingX;
        this.spacingY = spacingY;

        spinner = new SpinnerDrawable();
        // Register the callback before any drawing so that invalidateDrawable can reach the parent
        // view.
        spinner.setCallback(this);

        spinner.primaryText = LocaleController.getString(2131741603, null);
        spinner.secondaryText = LocaleController.getString(2131741604, null);
        spinner.tertiaryText = LocaleController.getString(2131741596, null);

        spinner.actionHandler = new LayoutActionHandler(layout, (byte) 2);

        spinnerWidth = contentWidth;
        // Measured once for the fixed width; getHeight and draw both reuse this value.
        spinnerHeight = spinner.measureHeight(spinnerWidth);
    }

    @Override
    public int getHeight() {
        // For example, top and bottom padding of 8 around a spinner 40 high gives 56.
        return padding.top + spinnerHeight + padding.bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (parentView != null)
            return spinner.touchHandler.onTouch(parentView, event);
        return false;
    }

    public float getAnimatedSize(ScrollState state) {
        float animatedSize = endSize;
        // Outside a collapse or expand animation, endSize is returned unchanged. Progress is
        // clamped to 0..1, so a progress of 1.4 gives endSize.
        if (state != null && (layout.collapsing || layout.expanding))
            animatedSize = AndroidUtilities.lerpInt(Math.max(0f, Math.min(1f, state.progress)), startSize, endSize);
        return animatedSize;
    }


    public float getAnimatedSizeF(ScrollState state) {
        float f = endValue;

        if (state != null && (layout.collapsing || layout.expanding)) {
            float animatedSizeF = Math.max(0f, Math.min(1f, state.progress));
            f = AndroidUtilities.lerp(startValue, endValue, animatedSizeF);
        }

        return f;
    }

    // Drawable.Callback

    public final void invalidateDrawable(Drawable drawable) {
        View view = parentView;
        if (view != null) view.invalidate();
    }

    /**
     * Scheduled runnables are not posted anywhere.
     */
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    public final void unscheduleDrawable(Drawable who, Runnable what) {
    }
    // END DRAWABLE CALLBACK

    @Override
    public final void draw(Canvas canvas) {
        final int x = padding.left;
        final int y = padding.top;
        // Bounds are reset on every draw and offset by the left and top padding.
        spinner.setBounds(x, y, x + spinnerWidth, y + spinnerHeight);
        spinner.draw(canvas);
    }
}
