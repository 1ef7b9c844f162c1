/*
 * Applies ModeColorSpan in several modes to a TextPaint and checks the colour, alpha and underline
 * it leaves behind.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModeColorSpanTest {

    /** Mode 1 sets the colour without underline, mode 2 scales the paint alpha, modes above 2 keep the paint alpha on the colour. */
    @Test
    public void modePicksColourOrAlphaEffect() {
        TextPaint paint = new TextPaint();
        paint.setUnderlineText(true);
        new ModeColorSpan(0xFF00FF00, (byte) 1).updateDrawState(paint);
        assertEquals(0xFF00FF00, paint.getColor());
        assertFalse(paint.isUnderlineText());

        paint.setAlpha(200);
        new ModeColorSpan((byte) 2, 128, false).updateDrawState(paint);
        // Mode 2 scales the alpha: 200 * 128 / 255 truncates to 100.
        assertEquals(100, paint.getAlpha());
        new ModeColorSpan().updateDrawState(paint);
        // The no-argument span, applied to the same paint, is expected to bring the alpha to 0.
        assertEquals(0, paint.getAlpha());

        TextPaint half = new TextPaint();
        half.setAlpha(128);
        new ModeColorSpan(0xFFFF0000, (byte) 3).updateDrawState(half);
        // The paint alpha of 128 is 0x80, which ends up in the top byte of the red colour.
        assertEquals(0x80FF0000, half.getColor());
    }
}
