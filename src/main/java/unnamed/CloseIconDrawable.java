/*
 * Draws two small arrows on a diagonal through the center of its bounds, one offset toward the
 * bottom-right and one toward the top-left. It animates their direction over 350 ms as checked
 * changes, and each draw reads the AnimatedFloat progress, which mirrors the shared path from
 * scale -1 to 1.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class CloseIconDrawable extends Drawable {

    public final View view;
    public final AnimatedFloat animator;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public int alpha = 255;
    public boolean checked;

    public CloseIconDrawable(View view) {
        this.view = view;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(AndroidUtilities.dp(1f));

        // Turns the checked flag into a 0..1 value over 350 ms, using view to request redraws.
        animator = new AnimatedFloat(view, 0, 350, Interpolators2.defaultEase);

        // The path is a shaft of width w along x with two strokes of length l at its left end,
        // forming an arrowhead that points toward negative x.
        float w = AndroidUtilities.dpf(4.66f);
        float l = AndroidUtilities.dpf(2.16f);
        path.rewind();
        path.moveTo(w / 2, 0);
        path.lineTo(-w / 2, 0);
        path.lineTo(-w / 2 + l, -l);
        path.moveTo(-w / 2, 0);
        path.lineTo(-w / 2 + l, l);
    }

    @Override
    public void draw(Canvas canvas) {
        final int cx = getBounds().centerX();
        final int cy = getBounds().centerY();

        final float checkFull = animator.animateTo(checked);
        final float gap = AndroidUtilities.dpf(2.51f);

        canvas.save();
        canvas.translate(cx, cy);

        canvas.save();
        canvas.translate(gap, gap);
        canvas.rotate(45);
        // At progress 1 the scale is 1 and, after the 45° turn, the head points up-left toward the
        // center. At 0 it is mirrored to point away. At 0.5 the x scale is 0 and the arrow
        // flattens.
        canvas.scale(AndroidUtilities.lerp(-1, 1, checkFull), 1);
        canvas.drawPath(path, paint);
        canvas.restore();

        canvas.save();
        canvas.translate(-gap, -gap);
        // This copy is turned a further 180°, so under the same scale it points the opposite way:
        // toward the center from the top-left.
        canvas.rotate(45 + 180);
        canvas.scale(AndroidUtilities.lerp(-1, 1, checkFull), 1);
        canvas.drawPath(path, paint);
        canvas.restore();

        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
