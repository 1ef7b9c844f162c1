/*
 * Animator listener that drives a ProgressOverlay's fade from the animator's current Float value.
 * Both modes apply the same value to the alpha of firstView, secondView and scaleView and to the
 * progress of progressView. They differ only in the order of these calls.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class FadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final ProgressOverlay holder;

    public FadeAnimatorListener(ProgressOverlay holder, byte mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0:
                ProgressOverlay target = this.holder;
                // The animator must produce float values, or this cast fails.
                float value = (Float) animator.getAnimatedValue();
                target.firstView.setAlpha(value);
                target.secondView.setAlpha(value);
                target.progressView.setProgress(value);
                View scaleView = target.scaleView;
                scaleView.setAlpha(value);
                // Scale follows the value from 0.5 to 1; for example, a value of 0.4 gives 0.7.
                float scale = value * 0.5F + 0.5F;
                scaleView.setScaleX(scale);
                scaleView.setScaleY(scale);
                break;
            default:
                target = this.holder;
                target.getClass();
                value = (Float) animator.getAnimatedValue();
                target.progressView.setProgress(value);
                target.firstView.setAlpha(value);
                target.secondView.setAlpha(value);
                scaleView = target.scaleView;
                scaleView.setAlpha(value);
                scale = value * 0.5F + 0.5F;
                scaleView.setScaleX(scale);
                scaleView.setScaleY(scale);
        }

    }
}
