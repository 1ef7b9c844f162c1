/*
 * Animates between two packed ARGB colours by mixing the RGB channels in linear light instead of
 * in their stored encoding. Each channel is unpacked to 0..1, the colour channels are raised to
 * 2.2, all four are combined with the fraction, and the colour channels are then raised back to
 * 1/2.2 and repacked. A single shared instance is exposed, since the evaluator holds no state.
 */
package unnamed;

import android.animation.TypeEvaluator;

import org.telegram.messenger.R;

public final class GammaColorEvaluator implements TypeEvaluator {

    public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startColor = (int) startValue;
        float startA = (startColor >> 24 & 0xFF) / 255f;
        float startR = (startColor >> 16 & 0xFF) / 255f;
        float startG = (startColor >> 8 & 0xFF) / 255f;
        float startB = (startColor & 0xFF) / 255f;

        int endColor = (int) endValue;
        float endA = (endColor >> 24 & 0xFF) / 255f;
        float endR = (endColor >> 16 & 0xFF) / 255f;
        float endG = (endColor >> 8 & 0xFF) / 255f;
        float endB = (endColor & 0xFF) / 255f;

        // turn to linear
        final double gamma = 2.2;
        // Raising to 2.2 approximates linear light; for example, 0.502 becomes about 0.219. Alpha
        // (startA, endA) is left out because it is not gamma-encoded.
        startR = (float) Math.pow(startR, gamma);
        startG = (float) Math.pow(startG, gamma);
        startB = (float) Math.pow(startB, gamma);

        endR = (float) Math.pow(endR, gamma);
        endG = (float) Math.pow(endG, gamma);
        endB = (float) Math.pow(endB, gamma);

        // Alpha, and each linear colour channel below, is combined with fraction through
        // ViewUtils2.mapRange, receiving end, start, fraction and start.
        float a = ViewUtils2.mapRange(endA, startA, fraction, startA);

        float r = ViewUtils2.mapRange(endR, startR, fraction, startR);
        float g = ViewUtils2.mapRange(endG, startG, fraction, startG);

        float b = ViewUtils2.mapRange(endB, startB, fraction, startB);

        // turn back from linear
        final double inverseGamma = 1.0 / 2.2;
        // Reverses the earlier step, e.g. a linear 0.219 returns to about 0.502, which packs as
        // 128.
        r = (float) Math.pow(r, inverseGamma);
        g = (float) Math.pow(g, inverseGamma);
        b = (float) Math.pow(b, inverseGamma);


        float R, G, B;
        R = r * 255f;
        G = g * 255f;
        B = b * 255f;

        float A = a * 255f;

        // Each channel is rounded separately and shifted into its byte, rebuilding an int in the
        // same ARGB layout as the inputs.
        return Math.round(A) << 24 | Math.round(R) << 16 | Math.round(G) << 8 | Math.round(B);
    }
}
