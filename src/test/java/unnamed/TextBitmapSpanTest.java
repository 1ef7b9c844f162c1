/*
 * Checks a span that shows text as a prerendered alpha bitmap. create renders the text, and
 * getSize reports the bitmap's width while setting font metrics that place its height around the
 * baseline. draw paints the mask in the text paint's colour. Native graphics mode is used so the
 * bitmaps hold real pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextBitmapSpanTest {

    @Test
    public void aCreatedSpanTakesItsTextsWidthAndTheBitmapsHeightAroundTheBaseline() {
        TextBitmapSpan span = TextBitmapSpan.create("Hi", Color.BLUE, 20f);
        Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
        assertEquals(span.bitmap.getWidth(), span.getSize(new Paint(), "Hi", 0, 2, fm));
        // The bitmap's height is split by the metrics into ascent above and descent below the
        // baseline, and top is set equal to ascent.
        assertEquals(span.bitmap.getHeight(), fm.descent - fm.ascent);
        assertEquals(fm.ascent, fm.top);
        // Empty text gives no span at all.
        assertNull(TextBitmapSpan.create("", Color.BLUE, 20f));
    }

    @Test
    public void drawPutsTheBitmapAroundTheBaselineInTheTextPaintsColour() {
        Bitmap mask = Bitmap.createBitmap(4, 10, Bitmap.Config.ALPHA_8);
        mask.eraseColor(Color.BLACK);
        // height 10 with descent 2: rows y-8 to y+1
        TextBitmapSpan span = new TextBitmapSpan("x", mask, 4, 10, Color.BLUE, 2);
        Bitmap target = Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.RED);
        // With x at 3 and the baseline at 20, the 4-wide mask fills columns 3 to 6 and rows 12 to
        // 21. The asserts probe both corners and the pixel just outside each edge.
        span.draw(new Canvas(target), "x", 0, 1, 3, 0, 20, 40, textPaint);
        assertEquals(Color.RED, target.getPixel(3, 12));
        assertEquals(Color.RED, target.getPixel(6, 21));
        assertEquals(0, target.getPixel(3, 11));
        assertEquals(0, target.getPixel(3, 22));
        assertEquals(0, target.getPixel(2, 15));
    }
}
