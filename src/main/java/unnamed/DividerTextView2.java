/*
 * Draws an animated text label with a one-pixel horizontal line on each side, vertically centred,
 * leaving an 8 dp gap between each line and the centred text. The colour is read from the theme
 * through renderHost on every draw, so a theme change shows on the next redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedTextView;

public final class DividerTextView2 extends AnimatedTextView {

    public final Paint paint;

    public final RenderHost renderHost;

    public DividerTextView2(Context context, RenderHost renderHost) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.renderHost = renderHost;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int color = Theme.getColor(Theme.dividerColorKey, this.renderHost);
        Paint paint = this.paint;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0f);
        // Example: width 400, text width 100 and dp(8) = 16 give a left line from 0 to 134 and a
        // right line from 266 to 400.
        float height = getHeight() / 2.0f;
        canvas.drawLine(0.0f, height, (getWidth() / 2.0f) - (getTextWidth() / 2.0f) - AndroidUtilities.dp(8.0f), height, paint);
        canvas.drawLine((getTextWidth() / 2.0f) + (getWidth() / 2.0f) + AndroidUtilities.dp(8.0f), height, getWidth(), height, paint);
        // The text draws after the lines, so it sits on top of them.
        super.dispatchDraw(canvas);
    }
}
