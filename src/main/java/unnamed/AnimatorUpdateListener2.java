package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * A PageState's animation from fromValue by delta. Kind 3 listens to updates and moves the state's
 * value by the animated fraction; kind 0 listens for the end and, unless the animation was
 * cancelled, ends the run and tells the listener the final value.
 */
public final class AnimatorUpdateListener2 extends AnimatorListenerAdapter
        implements ValueAnimator.AnimatorUpdateListener {
    public final PageState state;
    public final float fromValue;
    public final float delta;
    public final byte kind;

    public AnimatorUpdateListener2(PageState state, float fromValue, float delta, byte kind) {
        this.state = state;
        this.fromValue = fromValue;
        this.delta = delta;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (this.kind == 3) {
            float fraction = (float) animation.getAnimatedValue();
            this.state.setValue(this.fromValue + this.delta * fraction, fraction);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.kind == 0 && this.state.running) {
            this.state.running = false;
            this.state.listener.notifyValue(this.fromValue + this.delta, this.state.property);
        }
    }
}
