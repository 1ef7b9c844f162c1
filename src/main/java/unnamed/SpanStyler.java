package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;

/**
 * The style of a run of text, as flags: 1 bold, 2 italic, 4 monospace, 8 strike-through,
 * 16 underline, 256 spoiler, 0x4000 subscript, 0x8000 superscript, 0x10000 marked. A spoiler
 * is covered by its own effect, not by the paint. entity is the message entity the run stands for.
 */
public class SpanStyler {
    public int flags;
    public TLRPC.MessageEntity entity;

    /** Sets the run's typeface, strike-through, underline and baseline shift on the paint. */
    public void applyStyle(TextPaint paint) {
        boolean bold = (flags & 1) != 0;
        boolean italic = (flags & 2) != 0;
        Typeface typeface = null;
        if ((flags & 4) != 0) {
            typeface = Typeface.MONOSPACE;
        } else if (bold) {
            typeface = italic ? AndroidUtilities.getTypeface("fonts/rmediumitalic.ttf") : AndroidUtilities.getMediumTypeface();
        } else if (italic) {
            typeface = AndroidUtilities.getTypeface("fonts/ritalic.ttf");
        }
        // Without a style font the paint keeps the typeface it has.
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        if ((flags & 8) != 0) {
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if ((flags & 16) != 0) {
            paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        if ((flags & 0x8000) != 0) {
            paint.baselineShift -= AndroidUtilities.dp(6.0f);
        } else if ((flags & 0x4000) != 0) {
            paint.baselineShift += AndroidUtilities.dp(2.0f);
        }
    }
}
