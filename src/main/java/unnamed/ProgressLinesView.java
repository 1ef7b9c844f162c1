/*
 * Draws two rounded 2 dp white strokes centred in the view, with endpoints that move with
 * progress; setProgress stores the value and invalidates the view to redraw it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class ProgressLinesView extends View {

    public final Paint paint;
    public float progress;

    public ProgressLinesView(Context context) {
        super(context);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint = paint;
        // -1 is opaque white as an ARGB int.
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(AndroidUtilities.dp(2.0f));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float p = AndroidUtilities.lerp(-5.33f, -4.0f, progress);
        super.onDraw(canvas);
        // Offsets are in dp from the centre, with y growing downward. At progress 0 the strokes
        // run from (-5.33, 5.33) to (5.33, -5.33) and from (5.33, 5.33) to (-5.33, -5.33), forming
        // an X. At progress 1 they run from (-4, 0) to (3, -7) and from (3, 7) to (-4, 0), forming
        // a chevron that meets at the left.
        canvas.drawLine((getWidth() / 2.0f) + AndroidUtilities.dp(p), (getHeight() / 2.0f) + AndroidUtilities.dp(AndroidUtilities.lerp(5.33f, 0.0f, progress)), (getWidth() / 2.0f) + AndroidUtilities.dp(AndroidUtilities.lerp(5.33f, 3.0f, progress)), (getHeight() / 2.0f) + AndroidUtilities.dp(AndroidUtilities.lerp(-5.33f, -7.0f, progress)), paint);
        canvas.drawLine((getWidth() / 2.0f) + AndroidUtilities.dp(AndroidUtilities.lerp(5.33f, 3.0f, progress)), (getHeight() / 2.0f) + AndroidUtilities.dp(AndroidUtilities.lerp(5.33f, 7.0f, progress)), (getWidth() / 2.0f) + AndroidUtilities.dp(AndroidUtilities.lerp(-5.33f, -4.0f, progress)), (getHeight() / 2.0f) + AndroidUtilities.dp(AndroidUtilities.lerp(-5.33f, 0.0f, progress)), paint);
    }

    public void setProgress(float f) {
        progress = f;
        invalidate();
    }
}
