/*
 * Shows an NFT card with a press-scale effect and, while it is its host's drag target, draws the
 * host's sticker layers over its content. Pressing animates a draw-time scale that draw and
 * drawScaled apply about a centre pivot. commitScale folds that scale into the view's own scaleX
 * and scaleY. The view registers with its CardStickerView host on attach and is removed on detach,
 * and each measure pass publishes its height to a static field shared by all instances.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.tl.TL_wallet;

public final class NftItemView extends BaseFrameLayout {
    public CardStickerView host;
    public ValueAnimator scaleAnimator;
    public TL_wallet.nftItem nftItem;
    public float scale;
    public boolean pressed;

    public NftItemView(int currentAccount, RenderHost renderHost, Context context) {
        super(currentAccount, renderHost, context);
    }

    @Override
    public final void drawScaled(LayerHost host, Canvas c, float composeScale, float dt, float alpha) {
        if (this.scale == 1.0f) {
            super.drawScaled(host, c, composeScale, dt, alpha);
            return;
        }
        c.save();
        float scale = this.scale;
        // Pivots at half of composeScale and dt, just as draw pivots at half its width and height.
        c.scale(scale, scale, composeScale / 2.0f, dt / 2.0f);
        super.drawScaled(host, c, composeScale, dt, alpha);
        c.restore();
    }

    @Override
    public final void draw(Canvas canvas) {
        if (scale == 1.0F) {
            super.draw(canvas);
        } else {
            canvas.save();
            float scale = this.scale;
            canvas.scale(scale, scale, (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F);
            super.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        View view = this.contentView;
        if (child == view) {
            CardStickerView hostView = this.host;
            if (hostView != null) {
                RectF rect = hostView.drawRect;
                Paint tempPaint = hostView.bitmapPaint;
                RippleLayer item = hostView.primarySticker;
                // Only the host's current drag target draws the sticker layers over its content
                if (this == hostView.dragTarget && item != null && item.frontBitmap != null) {
                    // The paint belongs to the host, so any leftover shader or color filter is
                    // cleared first.
                    tempPaint.setShader(null);
                    tempPaint.setColorFilter(null);
                    // The spring value is clamped to 0..1 and scales all three wobble outputs, so
                    // at 0 the sticker draws with no rotation, lift or tilt.
                    float progress = Utilities.clamp01(hostView.rotateSpring.value);
                    float[] transformationData = hostView.computeWobble(hostView.lastSpin % 2.0F);
                    float rotation = transformationData[0] * progress;
                    float wobbleIntensity = transformationData[1] * progress;
                    float wobbleScale = transformationData[2] * progress;
                    int stickerX = view.getLeft();
                    View imageView = this.imageView;
                    // Image centre in this view's coordinates: the image's offsets inside the
                    // content child plus the child's own offset.
                    float centerX = imageView.getLeft() + stickerX + imageView.getWidth() / 2.0F;
                    int stickerY = view.getTop();
                    float stickerTop = imageView.getTop() + stickerY;
                    float centerY = imageView.getHeight() / 2.0F + stickerTop;
                    // The base width is the image width scaled by 288/268, so 268 px becomes 288
                    // px, before StickerMath.wobbleSize applies the wobble terms.
                    float stickerWidth = StickerMath.wobbleSize(wobbleScale, 0.025F, 0.07F * wobbleIntensity + 1.0F,
                            imageView.getWidth() * 288 / 268.0F);
                    if (wobbleIntensity > 0.01F && item.shadowBitmap != null) {
                        // The shadow is a square 176/128 times the sticker width, so a 256 px
                        // sticker gives halfShadow = 176. It drops dp(2) per unit of intensity and
                        // draws opaque black at alpha 60 × intensity, which is 30 at an intensity
                        // of 0.5.
                        float halfShadow = 176.0F * stickerWidth / 128.0F / 2.0F;
                        float shadowY = AndroidUtilities.dp(2.0F) * wobbleIntensity + centerY;
                        rect.set(centerX - halfShadow, shadowY - halfShadow, centerX + halfShadow, shadowY + halfShadow);
                        tempPaint.setColor(-16777216);
                        tempPaint.setAlpha((int) (60.0F * wobbleIntensity));
                        canvas.drawBitmap(item.shadowBitmap, null, rect, tempPaint);
                        tempPaint.setColor(-1);
                    }
                    float primaryAlphaFactor;
                    // The overlay fades in at 1.4 × intensity. At 0.5 the factor is 0.7, so the
                    // front draws opaque and the overlay draws over it at alpha 178. From about
                    // 0.71 the factor is 1 and the front is skipped. With no overlay, only the
                    // front draws.
                    if (item.overlayBitmap == null) {
                        primaryAlphaFactor = 0.0F;
                    } else {
                        primaryAlphaFactor = Utilities.clamp01(1.4F * wobbleIntensity);
                    }
                    // The sticker lifts by dp(5) and tilts by −5 per unit of intensity.
                    float stickerCenterY = centerY - AndroidUtilities.dp(5.0F) * wobbleIntensity;
                    float tilt = wobbleIntensity * -5.0F;
                    if (primaryAlphaFactor < 0.99F) {
                        tempPaint.setAlpha(255);
                        hostView.drawSticker(canvas, item.frontBitmap, centerX, stickerCenterY, stickerWidth, rotation, 1.0F, tilt, 0.24F, 0.97F);
                    }
                    if (primaryAlphaFactor > 0.01F) {
                        tempPaint.setAlpha((int) (primaryAlphaFactor * 255.0F));
                        hostView.drawSticker(canvas, item.overlayBitmap, centerX, stickerCenterY, stickerWidth, rotation, 1.0F, tilt, 0.24F, 0.97F);
                    }
                    tempPaint.setAlpha(255);
                }
            }
        }

        return result;
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a change in pressed state starts an animation; repeated updates with the same
        // pressed value do nothing.
        if (isPressed() == pressed) {
            return;
        }

        final float toScale;
        final long duration;
        final OvershootInterpolator interpolator;
        if (pressed = isPressed()) {
            // A press shrinks quickly to 0.96 in 80 ms with the default interpolator. A release
            // returns to 1.0 over 350 ms with an overshoot that briefly goes above 1.
            toScale = 0.96f;
            duration = 80;
            interpolator = null;
        } else {
            toScale = 1.0f;
            duration = 350;
            interpolator = new OvershootInterpolator(1.5F);
        }

        animateScale(toScale, duration, interpolator);
    }

    public final void animateScale(float toScale, long duration, OvershootInterpolator interpolator) {
        // The previous animator is cancelled so that two animators never drive the scale at once.
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        // Starts from the current scale, so a release during the press animation continues from
        // wherever the scale had reached.
        scaleAnimator = ValueAnimator.ofFloat(scale, toScale);
        scaleAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, (byte) 16));
        if (interpolator != null)
            scaleAnimator.setInterpolator(interpolator);
        scaleAnimator.setDuration(duration);
        scaleAnimator.start();
    }

    public final void setScale(float scale) {
        this.scale = scale;
        invalidate();
        // The parent is invalidated too, because while scale exceeds 1 the view draws past its own
        // bounds.
        if (getParent() instanceof View) {
            ((View) getParent()).invalidate();
        }
    }

    public final void commitScale() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        // Cancelling first keeps the animator from overwriting the reset, and the on-screen size
        // is kept: scale 0.96 with scaleX 1 becomes scaleX 0.96 and scale 1.
        if (scale != 1f) {
            setScaleX(getScaleX() * scale);
            setScaleY(getScaleY() * scale);
            setScale(1f);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        final CardStickerView attachedHost = this.host;
        if (attachedHost != null) {
            attachedHost.addStickerView(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        final CardStickerView detachHost = this.host;
        if (detachHost != null) {
            detachHost.attachedViews.remove(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // A static field shared by all instances, so it holds the height of whichever item was
        // measured last.
        SharedLayout.cellHeight = getMeasuredHeight();
    }
}
