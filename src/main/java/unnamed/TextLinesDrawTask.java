/*
 * Draws up to two text lines at x 0 with the owner's paint. The first line sits at baseY minus
 * offset and the second, when present, at baseY plus offset, placing them symmetrically around
 * baseY. Entries after the second are ignored, and an empty array throws at lines[0].
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class TextLinesDrawTask implements Runnable {
    public final AddressFormatter owner;
    public final Canvas canvas;
    public final String[] lines;
    public final float offset;
    public final float baseY;

    public TextLinesDrawTask(AddressFormatter owner, Canvas canvas, String[] lines, float offset, float baseY) {
        this.owner = owner;
        this.canvas = canvas;
        this.lines = lines;
        this.offset = offset;
        this.baseY = baseY;
    }

    @Override
    public final void run() {
        AddressFormatter owner = this.owner;
        // Throws a NullPointerException here, before any drawing, when owner is null.
        owner.getClass();
        String[] lines = this.lines;
        String firstLine = lines[0];

        float baseY = this.baseY;

        float offset2 = this.offset;

        Paint paint = owner.paint;
        Canvas canvas = this.canvas;

        canvas.drawText(firstLine, 0.0F, baseY - offset2, paint);

        if (lines.length > 1) {
            String secondLine = lines[1];
            canvas.drawText(secondLine, 0.0F, baseY + offset2, paint);
        }
    }
}
