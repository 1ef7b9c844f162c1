/*
 * Colors text spans on each frame for three kinds of animated text: a shimmer gradient, and
 * word-by-word reveals for two overlays. Because the class implements UpdateAppearance,
 * updateDrawState runs on every redraw. Each word case works out its look from a static frame
 * clock minus the word's start time, so a span holds no timer of its own and changes only when
 * something redraws the text.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import org.telegram.ui.ActionBar.Theme;

public final class AnimatedTextStyle extends CharacterStyle implements UpdateAppearance {
    /**
     * A value of 0 treats target as a ShimmerTextHelper and 1 as a PillWordState; any other value
     * treats it as a WordSpan. A mismatched pair fails with ClassCastException on the first draw.
     */
    public final byte styleKind;
    public final Object target;

    public AnimatedTextStyle(Object obj, byte b) {
        this.styleKind = b;
        this.target = obj;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        byte b = this.styleKind;
        Object obj = this.target;
        switch (b) {
            case 0: {
                ShimmerTextHelper shimmerTextHelper = (ShimmerTextHelper) obj;
                LinearGradient gradient = shimmerTextHelper.gradient;
                // With no gradient, or with zero strength, the paint is left as the layout set it.
                if (gradient == null || shimmerTextHelper.strength <= 0.0f) {
                    return;
                }
                textPaint.setShader(gradient);
                // Opaque white keeps the paint color's alpha from dimming the shader.
                textPaint.setColor(-1);
                return;
            }
            case 1: {
                long lastFrameMillis = PillHost.lastFrameMillis;
                PillWordState wordState = (PillWordState) obj;
                // The fade-in spans 360 ms. Before the start it stays at the word's stored
                // progress, after 360 ms it is fully opaque, and in between it is eased from that
                // progress with a cubic falloff.
                float appear = (lastFrameMillis - wordState.startTime) / 360.0f;
                float fade;
                if (appear <= 0.0f) {
                    fade = wordState.progress;
                } else if (appear >= 1.0f) {
                    fade = 1.0f;
                } else {
                    float progress = wordState.progress;
                    fade = EaseMath.blend(1.0f, (float) Math.pow(1.0f - appear, 3.0), 1.0f - progress, progress);
                }
                // The color shift starts 20% into a 1500 ms window. For example, 900 ms elapsed
                // gives 0.6, then (0.6 - 0.2) / 0.8 = 0.5, clamped to 0..1.
                float fClamp = Math.max(0.0f, Math.min(1.0f, (((PillHost.lastFrameMillis - wordState.startTime) / 1500.0f) - 0.2f) / 0.8f));
                float mix = MiscUtils.scaleReverseOffset(fClamp, 2.0f, 3.0f, fClamp * fClamp);
                // Alpha is read first because setColor replaces it with the color's own alpha; it
                // is then reapplied, scaled by fade.
                int alpha = textPaint.getAlpha();
                textPaint.setColor(ColorUtils2.blendColor(mix, PillHost.textColor, PillHost.accentColor));
                textPaint.setAlpha((int) (alpha * fade));
                float shadowRadius = PillHost.shadowRadius;
                // The glow shows only while the word has not fully turned to the accent color, and
                // it peaks at 55% of the fade alpha.
                if (shadowRadius > 0.0f && mix < 1.0f) {
                    textPaint.setShadowLayer(shadowRadius, 0.0f, 0.0f, Theme.multAlpha((1.0f - mix) * 0.55f * fade, PillHost.textColor));
                }
                return;
            }
            default: {
                long lastDrawTime = VoiceLiveOverlay.lastDrawTime;
                WordSpan wordSpan = (WordSpan) obj;
                float appear = (lastDrawTime - wordSpan.startTime) / 360.0f;
                float fade;
                if (appear <= 0.0f) {
                    fade = wordSpan.progress;
                } else if (appear >= 1.0f) {
                    fade = 1.0f;
                } else {
                    float progress = wordSpan.progress;
                    fade = EaseMath.blend(1.0f, (float) Math.pow(1.0f - appear, 3.0), 1.0f - progress, progress);
                }
                // Same shape with a 1900 ms window: 1140 ms elapsed gives (0.6 - 0.2) / 0.8 = 0.5
                // before easing.
                float fEaseValue = VoiceLiveOverlay.easeValue((((VoiceLiveOverlay.lastDrawTime - wordSpan.startTime) / 1900.0f) - 0.2f) / 0.8f);
                float mix = MiscUtils.scaleReverseOffset(fEaseValue, 2.0f, 3.0f, fEaseValue * fEaseValue);
                int alpha = textPaint.getAlpha();
                textPaint.setColor(ColorUtils2.blendColor(mix, VoiceLiveOverlay.waveColor, VoiceLiveOverlay.highlightColor));
                textPaint.setAlpha((int) (alpha * fade));
                // Here the glow radius follows pulseLevel instead of a fixed radius.
                if (mix < 1.0f) {
                    textPaint.setShadowLayer(VoiceLiveOverlay.pulseLevel, 0.0f, 0.0f, Theme.multAlpha((1.0f - mix) * 0.55f * fade, VoiceLiveOverlay.waveColor));
                }
                return;
            }
        }
    }
}
