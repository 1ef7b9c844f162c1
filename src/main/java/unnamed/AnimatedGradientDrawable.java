/*
 * Draws a crossfade between two gradient shaders plus an optional overlay drawable.
 * setGradientColors moves the current shader into slot 0 and builds a new one in slot 1, then
 * restarts fadeAnimator and invalidates. draw reads the animator's progress and gives each slot an
 * alpha from how close that progress is to the slot's index, so the old gradient fades out as the
 * new one fades in. A radial shader is centred horizontally at 145dp down, and the overlay is
 * drawn around that same point.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

public final class AnimatedGradientDrawable extends Drawable {
    public final RectF boundsF;
    /**
     * Fade progress shared by setGradientColors and draw; the two slot indices are 0 and 1.
     */
    public final TimedAnimator fadeAnimator;
    public final boolean isRadial;
    public int gradientHeight;
    public int gradientWidth;
    public Drawable overlayDrawable;
    public final Paint shaderPaint;
    public final Matrix shaderMatrix;
    /**
     * Slot 0 holds the outgoing gradient and slot 1 the newest one; a null slot is skipped when
     * drawing.
     */
    public final Shader[] shaders;

    public AnimatedGradientDrawable() {
        Paint paint = new Paint(1);
        this.shaderPaint = paint;
        this.shaders = new Shader[2];
        this.shaderMatrix = new Matrix();
        DispatchTask6 dispatchTask6 = new DispatchTask6(this, (byte) 29);
        this.fadeAnimator = new TimedAnimator(1.0f, dispatchTask6, 0L, 420L, Interpolators2.DEFAULT_INTERPOLATOR);
        this.boundsF = new RectF();
        this.isRadial = true;
    }

    @Override
    public final void draw(Canvas canvas) {
        Shader[] shaderArr;
        Matrix matrix;
        Paint paint;
        Drawable drawable;
        Rect bounds = getBounds();
        RectF rectF = this.boundsF;
        rectF.set(bounds);
        rectF.right = rectF.width() + rectF.left;
        float animateTo = this.fadeAnimator.animateTo(false, 1.0f);
        int i = 0;
        while (true) {
            shaderArr = this.shaders;
            if (i >= shaderArr.length) {
                break;
            }
            if (shaderArr[i] != null) {
                // The weight is (1 - |i - t|)^0.25. For example, at t = 0.5 both slots get
                // 0.5^0.25 ≈ 0.84, which gives alpha ≈ 214. At t = 1, slot 0 gets weight 0 and is
                // skipped, while slot 1 is drawn at alpha 255.
                float pow = (float) Math.pow(1.0f - Math.abs(i - animateTo), 0.25d);
                if (!(pow <= 0.0f)) {
                    matrix = this.shaderMatrix;
                    matrix.reset();
                    if (this.isRadial) {
                        // The radial shader is built around the origin, so it is moved to the
                        // horizontal centre, 145dp from the top.
                        matrix.postTranslate(rectF.centerX(), AndroidUtilities.dp(145.0f));
                    } else {
                        // The linear shader spans 0..100 on x, so scaling by width/100 stretches
                        // it across the bounds. For example, a 500px width gives a scale of 5.
                        matrix.postScale(getBounds().width() / 100.0f, 1.0f);
                    }
                    shaderArr[i].setLocalMatrix(matrix);
                    paint = this.shaderPaint;
                    paint.setShader(shaderArr[i]);
                    paint.setAlpha((int) (pow * 255.0f));
                    canvas.drawRoundRect(rectF, 0.0f, 0.0f, paint);
                }
            }
            i++;
        }
        drawable = this.overlayDrawable;
        if (drawable != null) {
            canvas.save();
            canvas.translate(rectF.centerX(), AndroidUtilities.dp(145.0f));
            // The overlay is 290dp tall, twice the 145dp offset, so it is centred on the same
            // point as the radial gradient.
            PointSpriteRenderer.drawDrawable(canvas, 0, drawable, rectF.width(), AndroidUtilities.dp(290.0f), 2.0f, 1.0f);
            canvas.restore();
        }
    }

    @Override
    public final int getOpacity() {
        // -2 is PixelFormat.TRANSPARENT.
        return -2;
    }

    /**
     * Ignored; each layer's alpha comes from the fade weight in draw instead.
     */
    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * The two fields named gradientWidth and gradientHeight hold the last start and end colours. A
     * repeat call with the same pair does nothing.
     */
    public final void setGradientColors(int startColor, int endColor) {
        if (this.gradientWidth != startColor || this.gradientHeight != endColor) {
            Shader[] shaderArr = this.shaders;
            // The previous newest gradient becomes the one that fades out. On the first call slot
            // 0 receives null and is not drawn.
            shaderArr[0] = shaderArr[1];
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            if (this.isRadial) {
                float dp = AndroidUtilities.dp(340.0f);
                this.gradientWidth = startColor;
                this.gradientHeight = endColor;
                shaderArr[1] = new RadialGradient(0.0f, 0.0f, dp, new int[]{startColor, endColor}, new float[]{0.0f, 1.0f}, tileMode);
            } else {
                this.gradientWidth = startColor;
                this.gradientHeight = endColor;
                shaderArr[1] = new LinearGradient(0.0f, 0.0f, 100.0f, 0.0f, new int[]{startColor, endColor}, new float[]{0.0f, 1.0f}, tileMode);
            }
            // Restarts the fade so that draw moves progress from slot 0 toward slot 1.
            this.fadeAnimator.animateTo(true, 0.0f);
            invalidateSelf();
        }
    }
}
