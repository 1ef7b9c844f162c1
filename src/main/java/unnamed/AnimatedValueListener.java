/*
 * Drives a ChatPresenter from a ValueAnimator whose animated value runs from 0 to 1. On each frame
 * it blends the start offset toward the host's targetOffset and the start ratio toward
 * targetProgress, stores the offset on the host, and passes both values to applyState.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatedValueListener implements ValueAnimator.AnimatorUpdateListener {

    public final ChatPresenter host;
    public final int startValue;
    public final float ratio;

    public AnimatedValueListener(ChatPresenter host, int startValue, float ratio) {
        this.host = host;
        this.startValue = startValue;
        this.ratio = ratio;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        float startValue = this.startValue;
        float ratio = this.ratio;
        float inverseRatio = 1.0f - value;

        ChatPresenter host = this.host;
        // Linear blend truncated to int; with startValue 100, targetOffset 200 and value 0.25 this
        // gives 100*0.75 + 200*0.25 = 125.
        int updatedStartValue = (int) (startValue * inverseRatio + host.targetOffset * value);
        host.currentOffset = updatedStartValue;
        // The progress uses the same weights; with ratio 0.2, targetProgress 1 and value 0.25 it
        // is 0.25 + 0.75*0.2 = 0.4.
        host.applyState(host.targetProgress * value + inverseRatio * ratio, updatedStartValue);
    }

}
