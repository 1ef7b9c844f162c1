/*
 * Draws a ButtonDrawable with a vertical alpha fade. setOffset builds a mask gradient and a matrix
 * that stretches it over offset pixels, from the top edge for a positive offset or from the bottom
 * edge for a negative one. draw picks one of three paths by the delegate's unwrapped state. A
 * solid ColorPalette colour is drawn as one gradient rect. A CenterCropDrawer bitmap on API 28+ is
 * drawn as a bitmap shader composed with the fade. Anything else is drawn by rendering the
 * delegate into a layer and masking it with DST_IN.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;

public final class GradientFadeDrawable extends Drawable implements ColorKeyProvider {
    /**
     * Colour the cached fadeGradient was built for. Each draw compares against it to avoid
     * rebuilding the gradient.
     */
    public int lastColor;
    /**
     * When true, draw always takes the layer-and-mask path.
     */
    public boolean useGradientFallback;
    public LinearGradient verticalGradient;
    /**
     * Gradient used by the single-rect paths. setOffset clears it so the next draw rebuilds it
     * with the new direction.
     */
    public LinearGradient fadeGradient;
    public BitmapShader bitmapShader;
    public ComposeShader composeShader;
    public Bitmap bitmap;
    public int offset;
    public boolean inverted;
    /**
     * Mask paint: DST_IN keeps the layer's pixels scaled by the gradient's alpha.
     */
    public final Paint fillPaint = new Paint(1);
    /**
     * Maps the unit 0..1 gradient onto the fade band. The layer path uses it directly, and the
     * other paths copy it into fadeMatrix before adding the bounds position.
     */
    public final Matrix verticalMatrix = new Matrix();
    public final Matrix fadeMatrix = new Matrix();
    public final Matrix shaderMatrix = new Matrix();
    public final Paint bitmapPaint = new Paint(1);
    public final Paint gradientPaint;
    /**
     * Range 0–255. draw does nothing at 0, and setAlpha only stores the value without
     * invalidating.
     */
    public int alpha;
    public final ButtonDrawable delegate;

    public GradientFadeDrawable(ButtonDrawable delegate) {
        final CallbackRelay callbackRelay = new CallbackRelay(this, (byte) 1);
        this.gradientPaint = new Paint(1);
        this.alpha = 255;
        this.delegate = delegate;
        this.fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.bitmapPaint.setFilterBitmap(true);
        // offset starts at 0 and inverted at false, so unless dp returns 0 this first call passes
        // the equality check and builds the initial mask.
        this.setOffset(AndroidUtilities.dp(40.0f), false);
        delegate.setCallback(callbackRelay);
    }

    /**
     * Stops are evenly spaced, from transparent up to the colour's alpha. With b false there are
     * five stops ending at full alpha; for alpha 255 they are 0, 96, 176, 232 and 255. With b true
     * there are four stops divided by 285; for alpha 255 integer division gives 0, 85, 157 and
     * 207.
     */
    public static LinearGradient createGradient(final int n, final boolean b) {
        final int alpha = Color.alpha(n);
        if (b) {
            return new LinearGradient(0.0f, 0.0f, 0.0f, 1.0f, new int[] { ColorUtils2.withAlpha(n, 0), ColorUtils2.withAlpha(n, alpha * 96 / 285), ColorUtils2.withAlpha(n, alpha * 176 / 285), ColorUtils2.withAlpha(n, alpha * 232 / 285) }, null, Shader.TileMode.CLAMP);
        }
        return new LinearGradient(0.0f, 0.0f, 0.0f, 1.0f, new int[] { ColorUtils2.withAlpha(n, 0), ColorUtils2.withAlpha(n, alpha * 96 / 255), ColorUtils2.withAlpha(n, alpha * 176 / 255), ColorUtils2.withAlpha(n, alpha * 232 / 255), ColorUtils2.withAlpha(n, alpha * 255 / 255) }, null, Shader.TileMode.CLAMP);
    }

    @Override
    public final void addColorKeys(final HashSet set) {
    }

    /**
     * The same offset and direction return early and keep the cached shaders. Otherwise the mask
     * is scaled by offset. For 40, unit positions 0..1 map to y 0..40, transparent at the top. For
     * -40, the scale gives 0..-40 and the translate by 40 shifts this to 40..0, so the band
     * reverses.
     */
    public final void setOffset(final int offset, final boolean inverted) {
        if (this.offset == offset && this.inverted == inverted) {
            return;
        }
        this.offset = offset;
        this.inverted = inverted;
        // -16777216 is 0xFF000000, fully opaque, so under DST_IN only the stop alphas shape the
        // mask.
        final LinearGradient verticalGradient = this.verticalGradient = createGradient(-16777216, inverted);
        this.fillPaint.setShader(verticalGradient);
        this.gradientPaint.setShader(null);
        this.fadeGradient = null;
        final Matrix verticalMatrix = this.verticalMatrix;
        verticalMatrix.reset();
        verticalMatrix.setScale(1.0f, (float) offset);
        if (offset < 0) {
            verticalMatrix.postTranslate(0.0f, (float) (-offset));
        }
        this.verticalGradient.setLocalMatrix(verticalMatrix);
    }

    @Override
    public final void draw(Canvas canvas) {
        final Rect bounds = this.getBounds();
        if (!bounds.isEmpty() && this.alpha != 0) {
            final ButtonDrawable delegate = this.delegate;
            final ColorSource unwrapState = ButtonDrawable.unwrapState(delegate.state);
            int n = 0;
            if (!this.useGradientFallback) {
                final Matrix verticalMatrix = this.verticalMatrix;
                final Matrix fadeMatrix = this.fadeMatrix;
                if (unwrapState instanceof ColorPalette) {
                    final int color = ((ColorPalette) unwrapState).color;
                    final Paint gradientPaint = this.gradientPaint;
                    // Rebuilt only when the colour changed or setOffset cleared the gradient.
                    if (this.lastColor != color || this.fadeGradient == null) {
                        final LinearGradient fadeGradient = this.fadeGradient = createGradient(color, this.inverted);
                        this.lastColor = color;
                    }
                    gradientPaint.setShader(this.fadeGradient);
                    // A negative offset moves the band so it ends at the bottom edge. For example,
                    // height 100 with offset -40 gives a shift of 60, so the band spans y 60..100
                    // and is transparent at the bottom.
                    final int shift = this.offset < 0 ? bounds.height() + this.offset : n;
                    fadeMatrix.set(verticalMatrix);
                    fadeMatrix.postTranslate((float) bounds.left, (float) (bounds.top + shift));
                    this.fadeGradient.setLocalMatrix(fadeMatrix);
                    gradientPaint.setAlpha(this.alpha);
                    canvas.drawRect(bounds, gradientPaint);
                    return;
                }
                if (unwrapState instanceof CenterCropDrawer) {
                    final int sdk_INT = Build.VERSION.SDK_INT;
                    if (sdk_INT >= 28) {
                        final CenterCropDrawer centerCropDrawer = (CenterCropDrawer) unwrapState;
                        final Bitmap bitmap = centerCropDrawer.bitmap;
                        if (bitmap != null) {
                            boolean shaderChanged = true;
                            boolean gradientChanged;
                            // The bitmap path always masks with the opaque gradient, reusing the
                            // cached one when it was last built for that colour.
                            if (this.lastColor == -16777216 && this.fadeGradient != null) {
                                gradientChanged = false;
                            } else {
                                this.fadeGradient = createGradient(-16777216, this.inverted);
                                this.lastColor = -16777216;
                                gradientChanged = true;
                            }
                            // The ComposeShader must be rebuilt when either the bitmap shader or
                            // the gradient is new. With the same bitmap and a cached gradient,
                            // shaderChanged becomes false and the existing shader is reused.
                            if (this.bitmapShader != null && this.bitmap == bitmap) {
                                shaderChanged = gradientChanged;
                            } else {
                                this.bitmap = bitmap;
                                final BitmapShader shader = this.bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                                if (sdk_INT >= 33) {
                                    shader.setFilterMode(2);
                                }
                            }
                            final Paint bitmapPaint = this.bitmapPaint;
                            if (shaderChanged || this.composeShader == null) {
                                // DST_IN multiplies the bitmap by the gradient's alpha, so a
                                // single drawRect paints the faded image without a layer.
                                bitmapPaint.setShader(this.composeShader = new ComposeShader(this.bitmapShader, this.fadeGradient, PorterDuff.Mode.DST_IN));
                            }
                            final int shift = this.offset < 0 ? bounds.height() + this.offset : n;
                            fadeMatrix.set(verticalMatrix);
                            fadeMatrix.postTranslate((float) bounds.left, (float) (bounds.top + shift));
                            this.fadeGradient.setLocalMatrix(fadeMatrix);
                            final Matrix shaderMatrix = this.shaderMatrix;
                            shaderMatrix.set(centerCropDrawer.matrix);
                            shaderMatrix.postTranslate(-delegate.offsetX, -delegate.offsetY);
                            this.bitmapShader.setLocalMatrix(shaderMatrix);
                            bitmapPaint.setAlpha(this.alpha);
                            canvas.drawRect(bounds, bitmapPaint);
                            return;
                        }
                        // A CenterCropDrawer with no bitmap draws nothing. Before API 28 it falls
                        // through to the layer path instead.
                        return;
                    }
                }
            }
            // Layer path: the layer carries this drawable's alpha, the delegate draws into it, and
            // then the DST_IN fill cuts its alpha by the mask.
            final int saveCount = canvas.saveLayerAlpha((float) bounds.left, (float) bounds.top, (float) bounds.right, (float) bounds.bottom, this.alpha);
            if (this.offset < 0) {
                n = bounds.height() + this.offset;
            }
            delegate.draw(canvas);
            canvas.translate((float) bounds.left, (float) (bounds.top + n));
            // In translated coordinates this rect spans exactly the bounds, while the gradient
            // band starts n pixels below the top. restoreToCount also undoes the translate,
            // because it pops the saved layer state.
            canvas.drawRect(0.0f, (float) (-n), (float) bounds.width(), (float) (bounds.height() - n), this.fillPaint);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final int getOpacity() {
        return 0;
    }

    @Override
    public final void onBoundsChange(final Rect rect) {
        super.onBoundsChange(rect);
        // The delegate is always given the same rect this drawable receives.
        this.delegate.setBounds(rect);
    }

    @Override
    public final void setAlpha(final int alpha) {
        this.alpha = alpha;
    }

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
    }

    @Override
    public final void updateColors() {
        // Exceptions from the delegate's colour update are logged, not thrown, and they skip the
        // invalidate.
        try {
            this.delegate.updateColors();
            this.invalidateSelf();
        }
        catch (final Exception ex) {
            Logger2.error(ex);
        }
    }
}
