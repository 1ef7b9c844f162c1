package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.Theme;

/**
 * A drawable shown in text in place of the characters it spans, tinted with its theme colour or
 * the text's. verticalAlignment 0 centres it on the text, 1 sits it on the baseline, 2 on the bottom
 * of the line. fixedWidth, when set, is the width it takes in the text; offsetX and offsetY move
 * it from where it would be drawn.
 */
public class DrawableSpan extends ReplacementSpan {

    public final int resId;
    public final int verticalAlignment;
    public Drawable drawable;
    public int colorKey = -1;
    public int size;
    public int fixedWidth;
    public float offsetX;
    public float offsetY;
    private int tintedColor;

    public DrawableSpan(int resId, int verticalAlignment) {
        this.resId = resId;
        this.verticalAlignment = verticalAlignment;
    }

    /** Tints the drawable with the theme colour of this key. */
    public void setColorKey(int colorKey) {
        this.colorKey = colorKey;
    }

    /** Draws the drawable size by size pixels instead of its own size. */
    public void setSize(int size) {
        this.size = size;
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
    }

    private Drawable drawable() {
        if (drawable == null) {
            drawable = ApplicationLoader.applicationContext.getResources().getDrawable(resId).mutate();
            if (size > 0) {
                drawable.setBounds(0, 0, size, size);
            } else {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fixedWidth > 0) {
            return fixedWidth;
        }
        return drawable().getBounds().width();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = drawable();
        int color = colorKey >= 0 ? Theme.getColor(colorKey) : paint.getColor();
        if (color != tintedColor || d.getColorFilter() == null) {
            tintedColor = color;
            d.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        int height = d.getBounds().height();
        float drawY;
        if (verticalAlignment == 1) {
            drawY = y - height;
        } else if (verticalAlignment == 2) {
            drawY = bottom - height;
        } else {
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            drawY = y + (metrics.ascent + metrics.descent) / 2f - height / 2f;
        }
        float drawX = x;
        if (fixedWidth > 0) {
            drawX += (fixedWidth - d.getBounds().width()) / 2f;
        }
        canvas.save();
        canvas.translate(drawX + offsetX, drawY + offsetY);
        d.draw(canvas);
        canvas.restore();
    }
}
