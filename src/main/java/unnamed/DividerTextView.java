/*
 * Text view that draws a divider line on each side of its text at half height, colored with the
 * theme's divider color at 80 percent alpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class DividerTextView extends TextView {

    public final RenderHost theme;

    public final Paint paint;

    public DividerTextView(Context context, RenderHost theme) {
        super(context);
        this.paint  = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.theme = theme;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int color = Theme.getColor(Theme.KEY_DIVIDER, theme);
        color = Theme.multAlpha(0.8f, color);
        Paint paint = this.paint;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0f);
        float height = getHeight();
        float middle = height / 2.0f;

        Layout layout = getLayout();
        int w = 0;
        int j;
        // Takes the widest laid-out line, so multi-line text keeps its gap around its longest
        // line.
        for (j = 0; j < layout.getLineCount(); ++j) {
            w = Math.max(w, (int) layout.getLineWidth(j));
        }

        int width = getWidth();
        float a = w / 2.0f;
        // The left line ends half the text width plus 8dp before center: width 400, text 100 and
        // dp(8)=16 give 134, and the right line then starts at 266.
        float firstPart = width / 2.0f - a - (float) AndroidUtilities.dp(8f);
        canvas.drawLine(0.0f, middle, firstPart, middle, paint);

        width = getWidth();
        firstPart = width / 2.0f + w / 2.0f + (float) AndroidUtilities.dp(8f);
        float secondPart = getWidth();
        canvas.drawLine(firstPart, middle, secondPart, middle, paint);
        // The lines are drawn first, so the text paints over them.
        super.dispatchDraw(canvas);
    }

}
