/*
 * A LinearLayout that paints a backdrop behind its children. It clips to a rectangle whose top
 * corners are rounded and moves the radial gradient's origin to a fixed point. It fills the view
 * with the paint and calls PointSpriteRenderer.draw with the canvas moved to that same point. The
 * children are then drawn inside the same clip. The CrossfadeDrawable is attached and detached
 * along with the window.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

public final class ShimmerCardLayout extends LinearLayout {

    public final Matrix matrix;
    public final RadialGradient gradient;
    public final Paint paint;
    public final CrossfadeDrawable lifecycle;

    public final Path path = new Path();

    public ShimmerCardLayout(
            final Context context,
            final Matrix matrix,
            final RadialGradient gradient,
            final Paint paint,
            final CrossfadeDrawable lifecycle) {
        super(context);
        this.matrix = matrix;
        this.gradient = gradient;
        this.paint = paint;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        final var radius = AndroidUtilities.dp(10);
        final RectF rect = AndroidUtilities.rectTmp;
        // The rectangle runs radius pixels past the bottom edge, so only its top corners show as
        // rounded; its top is dp(2) + 1 pixels down, for example 3 pixels at a density of 1.
        rect.set(0, AndroidUtilities.dp(2) + 1, getWidth(), getHeight() + radius);
        final var path = this.path;
        path.rewind();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        final var matrix = this.matrix;
        matrix.reset();
        // The same point as the canvas translation below, so the gradient's origin and the
        // renderer's origin coincide: the horizontal centre, dp(100) from the top.
        matrix.postTranslate(getWidth() / 2f, AndroidUtilities.dp(100));
        gradient.setLocalMatrix(matrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        canvas.save();
        canvas.translate(getWidth() / 2f, AndroidUtilities.dp(100));
        PointSpriteRenderer.draw(canvas, 0, lifecycle, getWidth(), AndroidUtilities.dp(180), 1f, 1f);
        canvas.restore();
        super.dispatchDraw(canvas);
        // Pops the clip save only after super.dispatchDraw, so the children are clipped too.
        canvas.restore();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycle.attach();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        lifecycle.detach();
    }
}
