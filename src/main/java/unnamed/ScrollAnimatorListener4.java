package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class ScrollAnimatorListener4 implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedPanel fragment;
    public int lastValue;
    public final float startValue;
    public final float endValue;

    public ScrollAnimatorListener4(AnimatedPanel animatedPanel, float f, boolean z, float f2) {
        this.fragment = animatedPanel;
        this.startValue = f;
        this.endValue = f2;
        this.lastValue = (int) f;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int current = (int) AndroidUtilities.lerp(this.startValue, this.endValue, ((Float) valueAnimator.getAnimatedValue()).floatValue());
        int i = current - this.lastValue;
        this.lastValue = current;
        AnimatedPanel animatedPanel = this.fragment;
        animatedPanel.viewPages[0].listView.scrollBy(0, i);
        View view = animatedPanel.fragmentView;
        if (view != null) {
            view.invalidate();
        }
    }
}
