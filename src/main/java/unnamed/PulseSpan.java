/*
 * Text span that scales the paint's alpha by a factor easing from 0.5 to 1 after the uptime stored
 * in recordingText. The factor stays at 0.5 while that time is 0.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class PulseSpan extends CharacterStyle implements UpdateAppearance {

    public long recordingText;

    public final float alphaAt(long time) {
        if (recordingText == 0) {
            return 0.5f;
        }
        // Fades from half to full alpha over 300 ms
        float IN = 300;
        float p = Math.max(0, Math.min(1, (time - recordingText) / IN));
        p = Easing.apply(p);
        return 0.5f + p * 0.5f;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        int alpha = ds.getAlpha();
        float p = alphaAt(SystemClock.uptimeMillis());
        // The factor is recomputed on each draw, so the fade advances only as the text is redrawn.
        ds.setAlpha((int) (alpha * p));
    }
}
