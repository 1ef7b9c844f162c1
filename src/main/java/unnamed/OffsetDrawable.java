package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

/**
 * Draws the DotDrawable content shifted 2 dp toward negative x. The canvas is saved and restored
 * around it so the shift does not carry over to later drawing.
 */
public final class OffsetDrawable extends DotDrawable {
    public OffsetDrawable(int size, int alpha, Drawable drawable) {
        super(size, alpha, drawable);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(AndroidUtilities.dp(-2.0f), AndroidUtilities.dp(0.0f));
        super.draw(canvas);
        canvas.restore();
    }
}
