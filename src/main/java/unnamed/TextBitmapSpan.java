/*
 * Inline span that draws a pre-rendered text bitmap in place of characters. create renders the
 * text and keeps the bitmap's width, height and descent. getSize reports that width and sets font
 * metrics so the bitmap's height minus its descent sits above the baseline and its descent below
 * it. draw paints the bitmap with the text paint's current colour.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TextBitmapSpan extends ReplacementSpan {
   public final Bitmap bitmap;
   public final int ascent;
   public final int descent;
   public final int width;

   @SuppressWarnings("unused")
   public final String text;
   public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

   public final static int ZERO = 0;

   public TextBitmapSpan(String text, @Nullable Bitmap bitmap, int width, int ascent, int color, int descent) {
      this.text = text;
      this.bitmap = bitmap;
      this.width = width;
      this.ascent = ascent;
      this.descent = descent;
      this.paint.setColor(color);
   }

   public static @Nullable TextBitmapSpan create(@Nullable String text, int color, float size) {
      // Null or empty text gives no span, and so does a failed render.
      if (text == null || text.isEmpty()) {
         return null;
      }
      RenderedTextBitmap res = RenderedTextBitmap.render(text, size, true);
      return res != null ? new TextBitmapSpan(text, res.bitmap, res.width, res.height, color, res.descent) : null;
   }

   @Override
   public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
      if (this.bitmap == null) {
         return;
      }
      int color = paint.getColor();
      Paint paint2 = this.paint;
      paint2.setColor(color);
      // Example: height 30 and descent 6 put the bitmap's top at y-24 and its bottom at y+6.
      canvas.drawBitmap(bitmap, x, y - (ascent - descent), paint2);
   }

   @Override
   public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
      if (fm != null) {
         // The line grows to fit the bitmap: ascent and top are minus (height - descent).
         fm.top = fm.ascent = -(ascent - descent);
         fm.descent = descent;
         fm.bottom = descent;
      }
      return width;
   }
}
