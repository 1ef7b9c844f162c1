/*
 * A TextView that fills its bounds with a rounded rectangle of 12 dp corner radius in the owner
 * CallActivity's backgroundPaint, then draws its text on top.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public final class RoundedTextView extends TextView {
    /**
     * Reused on every draw instead of allocating a new RectF each frame.
     */
    public final RectF rect = new RectF();
    public final CallActivity owner;

    public RoundedTextView(CallActivity owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float width = this.getWidth();
        float height = this.getHeight();
        RectF rect = this.rect;
        rect.set(0.0F, 0.0F, width, height);
        canvas.drawRoundRect(rect, AndroidUtilities.dp(12.0F), AndroidUtilities.dp(12.0F), this.owner.backgroundPaint);
        super.onDraw(canvas);
    }
}
