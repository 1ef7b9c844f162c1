/*
 * Replaces its text range with one glyph described by a CodepointTable. getSize reads two shorts
 * from the table's flat record, scales them to the paint's font height and returns the width, and
 * copies the paint's metrics to the caller. draw temporarily swaps in the table's typeface and
 * draws the glyph's two chars.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class FontMetadataSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final CodepointTable metadata;
    public float scale = 1.0f;

    public FontMetadataSpan(CodepointTable codepointTable) {
        Checks.requireNonNull(codepointTable, "metadata cannot be null");
        this.metadata = codepointTable;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        PendingQueue.instance().getClass();
        CodepointTable codepointTable = this.metadata;
        MessageHandler messageHandler = codepointTable.buffer;
        Typeface spanTypeface = (Typeface) messageHandler.typeface;
        Typeface typeface = paint.getTypeface();
        paint.setTypeface(spanTypeface);
        // Each glyph takes two chars in the shared array, so entry 5 is drawn from chars 10 and
        // 11.
        int offset = codepointTable.offset << 1;
        canvas.drawText((char[]) messageHandler.chars, offset, 2, x, y, paint);
        // Restoring the typeface leaves the shared Paint as it was for the rest of the text.
        paint.setTypeface(typeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt fontMetricsInt2 = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt2);
        float abs = Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent) * 1.0f;
        CodepointTable codepointTable = this.metadata;
        FlatTable item = codepointTable.getItem();
        int fieldOffset = item.fieldOffset(14);
        short zero = 0;
        // Scale is font height over field 14: ascent -30 and descent 8 give a height of 38, and
        // field 14 holding 19 gives a scale of 2.0.
        this.scale = abs / (fieldOffset != 0 ? ((ByteBuffer) item.buffer).getShort(fieldOffset + item.position) : (short) 0);
        FlatTable item2 = codepointTable.getItem();
        int fieldOffset2 = item2.fieldOffset(14);
        if (fieldOffset2 != 0) {
            ((ByteBuffer) item2.buffer).getShort(fieldOffset2 + item2.position);
        }
        FlatTable item3 = codepointTable.getItem();
        int fieldOffset3 = item3.fieldOffset(12);
        // Width is field 12 times the scale, cut to a short: 15 times 2.0 gives 30, and an absent
        // field 12 gives 0.
        short size = (short) (int) ((fieldOffset3 != 0 ? ((ByteBuffer) item3.buffer).getShort(fieldOffset3 + item3.position) : zero) * this.scale);
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetricsInt2.ascent;
            fontMetricsInt.descent = fontMetricsInt2.descent;
            fontMetricsInt.top = fontMetricsInt2.top;
            fontMetricsInt.bottom = fontMetricsInt2.bottom;
        }
        return size;
    }
}
