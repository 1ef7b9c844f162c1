/*
 * Draws a text view whose measured width is held to at most 100dp, fading the right edge whenever
 * the first line of text is wider than that cap. onDraw reads the first line's width once and
 * caches it in textWidth, and setText clears that cache so the next draw measures again. For wide
 * text, the text and then a gradient over the rightmost 15dp strip are drawn into an offscreen
 * layer, using the shared fade helper.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public final class FadingTextView extends TextView {

    /**
     * -1 means not yet measured; a draw before a layout exists caches 0, which holds until the
     * next setText.
     */
    public int textWidth = -1;
    public final SharedHelper fade = new SharedHelper((byte) 15);

    public FadingTextView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = textWidth;
        if (width < 0) {
            if (getLayout() == null) {
                width = 0;
            } else {
                width = (int) getLayout().getLineWidth(0);
            }
            textWidth = width;
        }
        // text wider than the width cap fades out at the right edge
        if (width > AndroidUtilities.dp(100F)) {

            // The text goes into its own layer so that the gradient drawn after it is composited
            // together with the text; the first restore below pops save() and the second one
            // closes this layer.
            canvas.saveLayerAlpha(0.0F, 0.0F, getWidth(), getHeight(), 255, 0x1f);
            super.onDraw(canvas);
            canvas.save();
            RectF rectf = AndroidUtilities.rectTmp;
            rectf.set(getWidth() - AndroidUtilities.dp(15F), 0.0F, getWidth(), getHeight());
            fade.drawGradientSide(canvas, rectf, 2, 1.0F);
            canvas.restore();
            canvas.restore();

        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public final void onMeasure(int i, int j) {
        // 0x80000000 is MeasureSpec.AT_MOST, so the width never exceeds 100dp whatever spec i the
        // parent gives, while the height spec j passes through unchanged.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(100F), 0x80000000), j);
    }

    @Override
    public final void setText(CharSequence charsequence, android.widget.TextView.BufferType buffertype) {

        super.setText(charsequence, buffertype);
        // Clearing the cache after the new text is set makes onDraw read the new first-line width.
        textWidth = -1;

    }
}
