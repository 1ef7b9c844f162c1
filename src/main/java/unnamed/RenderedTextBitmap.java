package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

/**
 * One line of text drawn once into an alpha-only bitmap, so that whoever draws the bitmap gives it
 * the colour of its own paint. width and height are the bitmap's; descent is how far the text
 * reaches below its baseline.
 */
public final class RenderedTextBitmap {
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    public final int descent;

    public RenderedTextBitmap(Bitmap bitmap, int width, int height, int descent) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.descent = descent;
    }

    /**
     * Draws text at the given size (in pixels), anti-aliased when asked; null when it has no
     * extent.
     */
    public static RenderedTextBitmap render(String text, float size, boolean antiAlias) {
        TextPaint paint = new TextPaint(antiAlias ? Paint.ANTI_ALIAS_FLAG : 0);
        paint.setTextSize(size);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int width = (int) Math.ceil(paint.measureText(text));
        int height = metrics.descent - metrics.ascent;
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return new RenderedTextBitmap(bitmap, width, height, metrics.descent);
    }
}
