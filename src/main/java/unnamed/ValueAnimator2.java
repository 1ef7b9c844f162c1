package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

/**
 * A boolean that is shown as a float: {@code value} moves from 0 to 1 when {@code target} turns
 * true and back when it turns false, animated through a {@link PageState}. Each step goes to the
 * listener under the animator's id, or invalidates the view that it was made for.
 */
public final class ValueAnimator2 implements PointerListener {
    public final int id;
    public final PointerListener listener;
    public final View view;
    public Interpolator interpolator;
    public long duration;

    /** The state asked for last. */
    public boolean target;
    /** The shown value, 0 (false) to 1 (true). */
    public float value;
    /** Made on the first animated change. */
    public PageState pageState;

    public ValueAnimator2(int id, PointerListener listener, Interpolator interpolator, long duration, boolean initial) {
        this.id = id;
        this.listener = listener;
        this.view = null;
        this.interpolator = interpolator;
        this.duration = duration;
        this.target = initial;
        this.value = initial ? 1.0f : 0.0f;
    }

    public ValueAnimator2(long duration, View view, Interpolator interpolator) {
        this.id = 0;
        this.listener = null;
        this.view = view;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    /**
     * Sets the state; animated, the value moves there over the duration (nothing happens when the
     * state is unchanged), else it jumps there at once.
     */
    public final void animateTo(boolean target, boolean animated) {
        if (this.target == target && animated) {
            return;
        }
        this.target = target;
        float to = target ? 1.0f : 0.0f;
        if (animated) {
            if (pageState == null) {
                pageState = new PageState(id, this, interpolator, duration, value);
            }
            pageState.animateTo(to);
        } else if (pageState != null) {
            pageState.setValueImmediately(to);
        } else if (value != to) {
            onPointerMove(id, to, 1.0f, null);
            notifyValue(to, id);
        }
    }

    @Override
    public final void onPointerMove(int index, float value, float fraction, PageState state) {
        this.value = value;
        if (listener != null) {
            listener.onPointerMove(id, value, fraction, state);
        } else if (view != null) {
            view.invalidate();
        }
    }

    @Override
    public final void notifyValue(float value, int index) {
        if (listener != null) {
            listener.notifyValue(value, id);
        }
    }
}
