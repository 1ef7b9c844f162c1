/*
 * Draws a filled circle bullet in a paragraph's leading margin and reserves room for it; the
 * paint's color and style are changed only for the circle and then restored, so text drawn
 * afterwards is unaffected.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class BulletLeadingMarginSpan implements LeadingMarginSpan {
    public final int indent;
    public final int radius;

    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Only the line where the span begins gets a bullet, so wrapped lines stay blank.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = paint.getStyle();
            int color = paint.getColor();
            paint.setColor(-11491093);
            paint.setStyle(Paint.Style.FILL);
            // Lines other than the last drop the added line spacing: top 0, bottom 40 and spacing
            // 8 center the bullet at 16.
            float f = (layout == null ? bottom : layout.getLineForOffset(start) != layout.getLineCount() + (-1) ? bottom - ((int) layout.getSpacingAdd()) : bottom) + top;
            float centerY = f / 2.0f;
            int radius = this.radius;
            canvas.drawCircle(((float) (radius * dir)) + x, centerY, radius, paint);
            paint.setColor(color);
            paint.setStyle(style);
        }
    }

    public final int getLeadingMargin(boolean first) {
        // Radius 6 and indent 10 reserve 22 pixels.
        return (this.radius * 2) + this.indent;
    }

    public BulletLeadingMarginSpan(int indent, int radius) {
        this.indent = indent;
        this.radius = radius;
    }
}
