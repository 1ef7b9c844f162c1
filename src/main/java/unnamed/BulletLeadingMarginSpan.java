package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class BulletLeadingMarginSpan implements LeadingMarginSpan {
    public final int indent;
    public final int radius;

    public final void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5, CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
        if (((Spanned) charSequence).getSpanStart(this) == i6) {
            Paint.Style style = paint.getStyle();
            int color = paint.getColor();
            paint.setColor(-11491093);
            paint.setStyle(Paint.Style.FILL);
            float f = (layout == null ? i5 : layout.getLineForOffset(i6) != layout.getLineCount() + (-1) ? i5 - ((int) layout.getSpacingAdd()) : i5) + i3;
            float f2 = f / 2.0f;
            int i8 = this.radius;
            canvas.drawCircle(((float) (i8 * i2)) + i, f2, i8, paint);
            paint.setColor(color);
            paint.setStyle(style);
        }
    }

    public final int getLeadingMargin(boolean z) {
        return (this.radius * 2) + this.indent;
    }

    public BulletLeadingMarginSpan(int i, int i2) {
        this.indent = i;
        this.radius = i2;
    }
}
