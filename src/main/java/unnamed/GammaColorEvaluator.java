package unnamed;

import android.animation.TypeEvaluator;

import org.telegram.messenger.R;

/**
 * Interpolates ARGB colors with the RGB channels blended in linear light rather than in
 * gamma-encoded space, while alpha is blended as stored.
 */
public final class GammaColorEvaluator implements TypeEvaluator {

    public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startColor = (int) startValue;
        // Channels are unpacked as 0xAARRGGBB and scaled to 0..1, so 128 becomes about 0.502.
        float f10 = (startColor >> 24 & 0xFF) / 255f;
        float f11 = (startColor >> 16 & 0xFF) / 255f;
        float f12 = (startColor >> 8 & 0xFF) / 255f;
        float f13 = (startColor & 0xFF) / 255f;

        int endColor = (int) endValue;
        float f20 = (endColor >> 24 & 0xFF) / 255f;
        float f21 = (endColor >> 16 & 0xFF) / 255f;
        float f22 = (endColor >> 8 & 0xFF) / 255f;
        float f23 = (endColor & 0xFF) / 255f;

        // turn to linear
        final double gamma = 2.2;
        // Raising to 2.2 approximates linear light; for example, 0.502 becomes about 0.219. Alpha
        // (f10, f20) is left out because it is not gamma-encoded.
        f11 = (float) Math.pow(f11, gamma);
        f12 = (float) Math.pow(f12, gamma);
        f13 = (float) Math.pow(f13, gamma);

        f21 = (float) Math.pow(f21, gamma);
        f22 = (float) Math.pow(f22, gamma);
        f23 = (float) Math.pow(f23, gamma);

        // Alpha is interpolated directly, without any gamma step.
        float a = ViewUtils2.mapRange(f20, f10, fraction, f10);

        float r = ViewUtils2.mapRange(f21, f11, fraction, f11);
        float g = ViewUtils2.mapRange(f22, f12, fraction, f12);

        float b = ViewUtils2.mapRange(f23, f13, fraction, f13);

        // turn back from linear
        final double inverseGamma = 1.0 / 2.2;
        // The exponent 1/2.2 undoes the earlier step, so unchanged inputs come back at their
        // original levels.
        r = (float) Math.pow(r, inverseGamma);
        g = (float) Math.pow(g, inverseGamma);
        b = (float) Math.pow(b, inverseGamma);


        float R, G, B;
        R = r * 255f;
        G = g * 255f;
        B = b * 255f;

        float A = a * 255f;

        // Each channel is rounded before packing. An alpha of 128 or more sets the sign bit, which
        // is normal for an ARGB int.
        return Math.round(A) << 24 | Math.round(R) << 16 | Math.round(G) << 8 | Math.round(B);
    }
}
