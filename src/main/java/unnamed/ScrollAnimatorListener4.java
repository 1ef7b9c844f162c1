/*
 * On each frame this animator listener scrolls the first view page's list by the change in an
 * interpolated position, then redraws the fragment view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class ScrollAnimatorListener4 implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedPanel fragment;
    public int lastValue;
    public final float startValue;
    public final float endValue;

    public ScrollAnimatorListener4(AnimatedPanel animatedPanel, float startValue, boolean z, float endValue) {
        this.fragment = animatedPanel;
        this.startValue = startValue;
        this.endValue = endValue;
        // Starting from the truncated start value makes the first delta relative to the start.
        this.lastValue = (int) startValue;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int current = (int) AndroidUtilities.lerp(this.startValue, this.endValue, ((Float) valueAnimator.getAnimatedValue()).floatValue());
        // Scrolls by the step since the last frame, not to an absolute position: from 0 to 100,
        // fractions 0.3 and then 0.5 give scrolls of 30 and then 20 pixels.
        int delta = current - this.lastValue;
        this.lastValue = current;
        AnimatedPanel animatedPanel = this.fragment;
        animatedPanel.viewPages[0].listView.scrollBy(0, delta);
        View view = animatedPanel.fragmentView;
        if (view != null) {
            view.invalidate();
        }
    }
}
