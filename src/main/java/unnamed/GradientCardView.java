/*
 * Paints a card in a fixed 336 by 205 design space scaled to the view's size, in three passes that
 * each read the CardRenderer's current CardState. The first draws star-shaped sparkles from the
 * state's samples outside clipRect. The second draws the clipped card face with layers, icon
 * frames and an edge stroke, unless the renderer is hidden. The third draws the accent border
 * rings. The passes share the state's paint, strokePaint and scratch RectF and Path objects, so
 * each pass resets shader, alpha or colour filter before the next uses them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

public final class GradientCardView extends View {
    /**
     * When true and the renderer is not hidden, sparkles that overlap the band x 298 to 328 are
     * skipped.
     */
    public boolean animated;
    public final CardRenderer model;

    public GradientCardView(CardRenderer cardRenderer, Context context) {
        super(context);
        this.model = cardRenderer;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        boolean z;
        super.onDraw(canvas);
        int saveCount = canvas.save();
        // Maps design units to pixels: a 672 by 410 view gives a factor of 2 on both axes. The
        // restoreToCount at the end undoes this.
        canvas.scale(getWidth() / 336.0f, getHeight() / 205.0f);
        CardState cardState = this.model.state;
        if (cardState != null) {
            if (!this.model.hidden && animated) {
                z = true;
            } else {
                z = false;
            }
            Path path = cardState.shapePath;
            Paint paint = cardState.paint;
            // Clears any shader left from an earlier draw and sets opaque white, so only the
            // per-sample alpha varies.
            paint.setShader(null);
            paint.setColor(-1);
            for (float[] fArr : cardState.samples) {
                // A sample is drawn only when its centre lies outside clipRect. With z set it must
                // also lie wholly left of 298 or right of 328: x 290 with radius 10 reaches 300
                // and is skipped.
                if (!cardState.clipRect.contains(fArr[0], fArr[1]) && (!z || fArr[0] + fArr[2] < 298.0f || fArr[0] - fArr[2] > 328.0f)) {
                    double atan2 = Math.atan2(fArr[1] - 102.5f, fArr[0] - 168.0f);
                    double cos = Math.cos(atan2 - cardState.angleOffset);
                    // Samples on the angleOffset side (cos >= 0) use exponent 3.08, so their
                    // falloff is wider than on the far side with exponent 5.
                    float pow = (float) Math.pow(Math.abs(cos), cos >= 0.0d ? 3.081664098613251d : 5.0d);
                    float mix = CardState.mix(0.25f, 0.85f, pow);
                    // Peaks where the sample's angle around the centre (168, 102.5) equals
                    // lightAngle: sin 0 gives 1, sin 0.64 gives 2^-2 = 0.25.
                    float mix2 = CardState.mix(0.12f, 0.85f, (float) Math.pow(Math.pow(Math.sin(atan2 - cardState.lightAngle) / 0.64d, 2.0d) + 1.0d, -2.0d));
                    // fArr[3..5] are dotted with gains A-C and D-F, each clamped at 0; the second
                    // result is raised to the tenth power, so 0.9 becomes about 0.35.
                    float max = Math.max(0.0f, (fArr[3] * cardState.gainA) + (fArr[4] * cardState.gainB) + (fArr[5] * cardState.gainC));
                    float max2 = Math.max(0.0f, (fArr[3] * cardState.gainD) + (fArr[4] * cardState.gainE) + (fArr[5] * cardState.gainF));
                    // The two angle terms are joined as 1-(1-a)(1-b), so 0.5 and 0.5 give 0.75,
                    // then scaled by the remapped gain product to a 0-255 alpha.
                    paint.setAlpha(Math.round(CardState.remap(0.16f, 0.96f, max * ((float) Math.pow(max2, 10.0d))) * ((1.0f - ((1.0f - mix2) * (1.0f - mix))) * 255.0f)));
                    float f = fArr[0];
                    float f2 = fArr[1];
                    float f3 = fArr[2];
                    // Inner vertices sit at 0.15 of the radius on the diagonals: radius 10 gives
                    // tips 10 away and waist points 1.5 away, a thin four-pointed star.
                    float f4 = f3 * 0.15f;
                    path.rewind();
                    path.moveTo(f - f3, f2);
                    path.lineTo(f - f4, f2 - f4);
                    path.lineTo(f, f2 - f3);
                    path.lineTo(f + f4, f2 - f4);
                    path.lineTo(f + f3, f2);
                    path.lineTo(f + f4, f2 + f4);
                    path.lineTo(f, f2 + f3);
                    path.lineTo(f - f4, f2 + f4);
                    path.close();
                    canvas.drawPath(path, paint);
                }
            }
            // Full alpha is restored because the same paint fills the card face in the next pass.
            paint.setAlpha(255);
        }
        CardState cardState2 = this.model.state;
        if (cardState2 != null && !this.model.hidden) {
            RectF rectF = cardState2.bounds;
            Paint paint2 = cardState2.strokePaint;
            int save = canvas.save();
            Path path2 = cardState2.clipPath;
            path2.rewind();
            RectF rectF2 = cardState2.clipRect;
            path2.addRoundRect(rectF2, 8.0f, 8.0f, Path.Direction.CW);
            // Everything until restoreToCount(save) is clipped to clipRect with corners rounded by
            // 8 units.
            canvas.clipPath(path2);
            Paint paint3 = cardState2.paint;
            paint3.setShader(cardState2.baseShader);
            canvas.drawRect(rectF2, paint3);
            paint3.setShader(null);
            cardState2.drawLayer(canvas, CardState.LAYERS[4], rectF2, 55);
            cardState2.drawLayer(canvas, CardState.LAYERS[5], rectF2, 95);
            if (cardState2.overlayShader != null) {
                paint3.setShader(cardState2.overlayShader);
                paint3.setAlpha(95);
                canvas.drawRect(rectF2, paint3);
                paint3.setShader(null);
                paint3.setAlpha(255);
            }
            if (cardState2.icon != null) {
                float mix3 = CardState.mix(0.05f, 0.42f, -((float) Math.sin(Math.toRadians(cardState2.tilt)))) * 0.65f + 0.35f;
                // SRC_IN keeps the icon's alpha but paints it in one colour; the filter is removed
                // right after so later layers are untinted.
                paint3.setColorFilter(new PorterDuffColorFilter(-14405316, PorterDuff.Mode.SRC_IN));
                cardState2.drawLayer(canvas, cardState2.icon, rectF2, Math.round(((mix3 * 0.495f) + 0.1f) * 255.0f));
                paint3.setColorFilter(null);
                // Wraps lightAngle into one turn, negative angles included, then scales it to 8
                // frame slots: -pi/4 gives -0.125, then 0.875, then 7.0.
                float f6 = (float) ((((cardState2.lightAngle / 6.283185307179586d) % 1.0d) + 1.0d) % 1.0d * 8.0d);
                int i = (int) f6;
                float f7 = f6 - i;
                // Cross-fades frame i and the next one mod 8 with weights 1-f7 and f7. A position
                // of 1.5 draws frames 1 and 2 at half weight, alpha 102 and highlight 124.
                for (int i2 = 0; i2 < 2; i2++) {
                    float f8 = i2 == 0 ? 1.0f - f7 : f7;
                    cardState2.drawLayer(canvas, cardState2.frames[(i + i2) % 8], rectF2, Math.round(204.0f * f8));
                    cardState2.drawLayer(canvas, cardState2.frameHighlights[(i + i2) % 8], rectF2, Math.round(f8 * 248.0f));
                }
            }
            float cos2 = (float) Math.cos(cardState2.lightAngle - 0.7d);
            float sin = (float) Math.sin(cardState2.lightAngle - 0.7d);
            float f9 = cos2 * 24.0f;
            float f10 = sin * 18.0f;
            paint2.setShader(new LinearGradient(rectF2.centerX() - f9, rectF2.centerY() - f10, rectF2.centerX() + f9, rectF2.centerY() + f10, new int[]{1812994342, 268435455, -1493172225}, new float[]{0.0f, 0.45f, 1.0f}, Shader.TileMode.CLAMP));
            paint2.setStrokeWidth(0.7f);
            rectF.set(rectF2);
            // Insetting by half the 0.7 stroke width keeps the stroke inside the clip; radius 7.65
            // is the clip's 8 minus that inset.
            rectF.inset(0.35f, 0.35f);
            canvas.drawRoundRect(rectF, 7.65f, 7.65f, paint2);
            canvas.restoreToCount(save);
        }
        CardState cardState3 = this.model.state;
        if (cardState3 != null) {
            RectF rectF3 = cardState3.bounds;
            Paint paint4 = cardState3.strokePaint;
            double radians = Math.toRadians((cardState3.progress * 3.6d) - (cardState3.tilt * 3.2d)) + (-2.0420352248333655d);
            float cos3 = (float) Math.cos(radians);
            float sin2 = (float) Math.sin(radians);
            float abs = Math.abs(cos3) * 336.0f;
            // Half the card's extent projected on the gradient direction, so the gradient spans
            // the card: cos 1 and sin 0 give 168, running x 0 to 336.
            float abs2 = ((Math.abs(sin2) * 205.0f) + abs) * 0.5f;
            float[] fArr2 = {0.66f, 0.8f, 0.92f};
            float[] fArr3 = {0.4f, 0.24f, 0.1f};
            // Three concentric rings at insets 0.3, 0.88 and 1.47, with corner radius 25.2 minus
            // the inset so the corners stay concentric.
            for (int i3 = 0; i3 < 3; i3++) {
                float f11 = fArr2[i3];
                int rgb = Color.rgb(Math.round(Color.red(cardState3.accentColor) * f11), Math.round(Color.green(cardState3.accentColor) * f11), Math.round(Color.blue(cardState3.accentColor) * f11));
                int blend = ColorUtils2.blend(0.45f, cardState3.accentColor, cardState3.baseColor);
                int blend2 = ColorUtils2.blend(fArr3[i3], cardState3.baseColor, -1);
                paint4.setShader(new LinearGradient(168.0f - (cos3 * abs2), 102.5f - (sin2 * abs2), 168.0f + (cos3 * abs2), 102.5f + (sin2 * abs2), new int[]{rgb, rgb, blend, blend2, blend2}, new float[]{0.0f, 0.32f, 0.53f, 0.76f, 1.0f}, Shader.TileMode.CLAMP));
                float f12 = i3 == 0 ? 0.3f : i3 == 1 ? 0.88f : 1.47f;
                paint4.setStrokeWidth(i3 == 0 ? 0.6f : i3 == 1 ? 1.0f : 0.43f);
                rectF3.set(f12, f12, 336.0f - f12, 205.0f - f12);
                float f13 = 25.2f - f12;
                canvas.drawRoundRect(rectF3, f13, f13, paint4);
            }
            // mix4 uses 1.7 times sin(progress) and mix5 its negation, each through clampUnit. The
            // right-hand stops use mix4, the left-hand ones mix5, and the middle stops have alpha
            // 0.
            float mix4 = CardState.clampUnit(1.7f * ((float) Math.sin(Math.toRadians(cardState3.progress))));
            float mix5 = CardState.clampUnit(-1.7f * ((float) Math.sin(Math.toRadians(cardState3.progress))));
            int blend3 = ColorUtils2.blend(0.38f, cardState3.baseColor, -1);
            paint4.setShader(new LinearGradient(0.0f, 102.5f, 336.0f, 102.5f, new int[]{CardState.alphaColor(mix5 * 0.8f, blend3), CardState.alphaColor(mix5 * 0.38f, blend3), CardState.alphaColor(0.0f, blend3), CardState.alphaColor(0.0f, blend3), CardState.alphaColor(0.38f * mix4, blend3), CardState.alphaColor(mix4 * 0.8f, blend3)}, new float[]{0.0f, 0.15f, 0.34f, 0.66f, 0.85f, 1.0f}, Shader.TileMode.CLAMP));
            paint4.setStrokeWidth(1.05f);
            rectF3.set(0.95f, 0.95f, 335.05f, 204.05f);
            canvas.drawRoundRect(rectF3, 24.25f, 24.25f, paint4);
            paint4.setShader(null);
        }
        canvas.restoreToCount(saveCount);
    }
}
