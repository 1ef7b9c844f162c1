/*
 * Dims the text it covers by scaling the paint's current alpha by 0.75, so an alpha of 200 is
 * drawn as 150.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class AlphaSpan extends CharacterStyle {

    public final float alphaFactor;

    public AlphaSpan() {
        this.alphaFactor = 0.75f;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setAlpha((int) (((float) textPaint.getAlpha()) * this.alphaFactor));
    }
}
