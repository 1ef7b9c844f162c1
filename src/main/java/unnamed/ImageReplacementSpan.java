/*
 * Draws an image receiver in place of the span's text and sets the line's font metrics so the line
 * makes room for it. The bitmap constructor turns on fixed-size mode, which puts the image on the
 * baseline with descent pixels hanging below. Otherwise the image is placed from the line's top
 * and bottom, and the metrics split its height around the baseline.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.style.ReplacementSpan;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;

public final class ImageReplacementSpan extends ReplacementSpan {

    public int width, height;
    public boolean fixedSize;
    public ImageReceiver receiver;
    public int descent;

    /**
     * The color goes into an SRC_IN PorterDuff filter, which keeps the bitmap's alpha shape and
     * paints it in that single color.
     */
    public ImageReplacementSpan(View view, Bitmap bitmap, int width, int height, int color, int descent) {
        super();
        this.width = width;
        this.height = height;
        receiver = new ImageReceiver(view);
        receiver.a1 = true;
        receiver.f0(bitmap);
        receiver.F1 = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        this.descent = descent;
        fixedSize = true;
    }

    /**
     * Leaves receiver null and fixedSize false, so receiver and the sizes must be set before the
     * span is drawn.
     */
    public ImageReplacementSpan() {
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint
    ) {
        final int width = this.width;
        final int height = this.height;
        final ImageReceiver receiver = this.receiver;
        canvas.save();
        // Top is y minus (height - descent), so the image bottom sits descent pixels below the
        // baseline. For example, height 20, descent 4 and y 100 give top 84 and bottom 104.
        if (fixedSize)
            receiver.setImageCoords((int) x, y - (height - descent), width, height);
        else
            receiver.setImageCoords((int) x, ActionNames.centerOffset(MathUtils.spanHeight(4.0F, bottom, top), height, 2, top), width, height);
        receiver.draw(canvas, null);
        canvas.restore();
    }

    @Override
    public int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fm) {
        final int height = this.height;
        if (fm != null) {
            if (fixedSize) {
                final int descent = this.descent;
                // Matches the fixed-size drawing: the ascent covers the part of the image above
                // the baseline, and the descent covers the part below it.
                fm.top = fm.ascent = -(height - descent);
                fm.descent = descent;
                fm.bottom = descent;
            } else {
                fm.top = fm.ascent = -height / 2 - AndroidUtilities.dp(4.0F);
                // height - height / 2 gives the larger half for odd heights. For height 21 the
                // ascent is -10 - dp(4) and the descent is 11 - dp(4).
                fm.bottom = fm.descent = height - height / 2 - AndroidUtilities.dp(4.0F);
            }
        }
        // The advance is always the stored width, whatever text the span covers.
        return width;
    }

}
