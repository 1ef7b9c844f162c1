/*
 * Drawable that paints a background and then animates an icon between two states with a 420 ms
 * eased TimedAnimator tied to the parent MessageCell. The reversed flag picks the direction; each
 * draw reads the progress and turns it into scale, mirror and shift transforms around two icon
 * copies. Alpha and color filter reach both inner drawables.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class FlipIconDrawable extends Drawable {

    public final TimedAnimator animator;

    public final Drawable iconDrawable;
    public final Drawable backgroundDrawable;

    public boolean reversed;

    public int alpha = 255;

    public FlipIconDrawable(final MessageCell parent) {
        super();
        animator = new TimedAnimator(420L, parent, Interpolators2.EASE);

        iconDrawable = parent.getContext().getResources().getDrawable(2131233183);
        backgroundDrawable = parent.getContext().getResources().getDrawable(2131233184);
    }

    @Override
    public void draw(final Canvas canvas) {
        // The background is drawn before any canvas transform, so it never scales or flips.
        backgroundDrawable.setBounds(getBounds());
        backgroundDrawable.setAlpha(alpha);
        backgroundDrawable.draw(canvas);

        final float progress = animator.set(reversed);

        final float pivotX = getBounds().centerX();
        final float pivotY = getBounds().centerY();
        final float mx = getBounds().width();

        canvas.save();
        // Before the midpoint both copies shrink together: scale is 1 - progress, so progress 0.25
        // gives 0.75.
        if (progress < 0.5f) {
            final float scale = Math.abs(progress - 0.5f) + 0.5f;
            canvas.scale(scale, scale, pivotX, pivotY);
        }

        // The icon is drawn twice; the second copy is rotated by 180 degrees and both are mirrored past the midpoint.
        canvas.save();
        // Past the midpoint scale equals progress and is negated, mirroring the copy about a pivot
        // near the bottom-left; at progress 0.75 it is scaled by -0.75 and shifted by 0.1 of the
        // width on each axis.
        if (progress > 0.5f) {
            final float scale = Math.abs(progress - 0.5f) + 0.5f;
            final float s = -scale;
            canvas.scale(s, s, getBounds().left + 0.32f * mx, getBounds().bottom - 0.32f * mx);
            canvas.translate(-mx * (1 - scale) * 0.4f, mx * (1 - scale) * 0.4f);
        }
        iconDrawable.setBounds(getBounds());
        iconDrawable.setAlpha(alpha);
        iconDrawable.draw(canvas);

        // Restoring here keeps the first copy's transforms off the second; it then mirrors about a
        // pivot near the top-right instead.
        canvas.restore();
        canvas.save();
        if (progress > 0.5f) {
            final float scale = Math.abs(progress - 0.5f) + 0.5f;
            final float s = -scale;
            canvas.scale(s, s, getBounds().right - 0.32f * mx, getBounds().top + 0.32f * mx);
        }

        canvas.rotate(180f, pivotX, pivotY);
        if (progress > 0.5f) {
            final float s = 1 - (Math.abs(progress - 0.5f) + 0.5f);
            canvas.translate(-mx * s * 0.4f, mx * s * 0.4f);
        }
        iconDrawable.setBounds(getBounds());
        iconDrawable.setAlpha(alpha);
        iconDrawable.draw(canvas);
        canvas.restore();

        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return iconDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return iconDrawable.getIntrinsicWidth();
    }

    @Override
    public void setAlpha(final int i) {
        // Only stored; it reaches both inner drawables at the next draw.
        alpha = i;
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        iconDrawable.setColorFilter(colorFilter);
        backgroundDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
