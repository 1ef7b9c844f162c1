/*
 * Per-frame update for an animation that blends a VideoTrack3 sheet between its stored start
 * values and this listener's targets. Each frame reads the animated fraction and writes it back
 * into the sheet's shared fields. It then scales the content and the optional badge and translates
 * the sheet.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VideoTrack3 sheet;
    public final float scaleX;
    public final float scaleY;
    public final float translationX;
    public final float translationY;
    public final float cornerRadius;

    public ScaleUpdateListener(VideoTrack3 videoTrack3, float scaleX, float scaleY, float translationX, float translationY, float cornerRadius) {
        this.sheet = videoTrack3;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translationX = translationX;
        this.translationY = translationY;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // At fraction 0 the start values hold and at 1 the targets do. With startScaleX 1, scaleX
        // 0.5 and fraction 0.5, the content scale is 0.5·0.5 + 1·0.5 = 0.75.
        float fraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        float rest = 1.0f - fraction;
        this.sheet.restFraction = rest;
        // Offsets and translations scale from zero rather than from a start value, and reach their
        // full values at fraction 1.
        this.sheet.offsetX = this.sheet.startOffsetX * fraction;
        this.sheet.offsetY = this.sheet.startOffsetY * fraction;
        this.sheet.invalidateOutline();
        this.sheet.invalidate();
        float blend = (this.scaleX * fraction) + (this.sheet.startScaleX * rest);
        View contentView = this.sheet.contentView;
        contentView.setScaleX(blend);
        contentView.setScaleY(blend);
        if (this.sheet.badgeView != null) {
            float b2Scale = (this.scaleY * fraction) + (this.sheet.startScaleY * rest);
            this.sheet.badgeView.setScaleX(b2Scale);
            this.sheet.badgeView.setScaleY(b2Scale);
        }
        this.sheet.setTranslationX(this.translationX * fraction);
        this.sheet.setTranslationY(this.translationY * fraction);
        this.sheet.cornerRadius = (this.cornerRadius * fraction) + (this.sheet.startCornerRadius * rest);
    }
}
