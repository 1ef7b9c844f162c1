/*
 * A text span whose effect depends on mode. Mode 0 sets a bold typeface and the color value, with
 * no underline. Mode 1 sets the color without underline. Mode 2 scales the paint's alpha by
 * value/255. Any other mode passes the paint's alpha fraction and value to Theme.multAlpha.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ModeColorSpan extends CharacterStyle {
    public final byte mode;

    public int value;

    /**
     * Uses mode 2 with value 0, which sets the paint's alpha to 0 until value is changed. The
     * boolean constructor behaves the same, since value keeps its default of 0.
     */
    public ModeColorSpan() {
        this.mode = (byte) 2;
        this.value = 0;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.mode) {
            case 0:
                textPaint.setUnderlineText(false);
                textPaint.setTypeface(AndroidUtilities.getBoldTypeface());
                textPaint.setColor(this.value);
                return;
            case 1:
                textPaint.setUnderlineText(false);
                textPaint.setColor(this.value);
                return;
            case 2:
                // For example, value 128 on a paint with alpha 200 gives (128/255)*200, which
                // truncates to 100. Value 255 leaves the alpha unchanged.
                textPaint.setAlpha((int) ((this.value / 255.0f) * textPaint.getAlpha()));
                return;
            default:
                // The paint's alpha is turned into a 0..1 fraction, so alpha 255 passes 1.0 and
                // alpha 0 passes 0.0.
                textPaint.setColor(Theme.multAlpha(textPaint.getAlpha() / 255.0f, this.value));
                return;
        }
    }

    public ModeColorSpan(byte b, int i, boolean flag) {
        this.mode = b;
        this.value = i;
    }

    public ModeColorSpan(int i, byte b) {
        this.mode = b;
        this.value = i;
    }

    public ModeColorSpan(boolean flag) {
        this.mode = (byte) 2;
    }
}
