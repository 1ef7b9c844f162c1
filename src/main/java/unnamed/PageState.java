/*
 * Animates a float value, currentValue, on the main thread and reports changes to a
 * PointerListener, tagged with property. animateTo does one of three things: it notifies at once
 * when the value already matches, jumps straight to the target when the duration is zero or
 * animators are off, or starts a 0-to-1 ValueAnimator. That animator gets two
 * AnimatorUpdateListener2 objects, each holding the start value and the delta. cancelAnimation and
 * setValueImmediately share the running flag and the animator field with animateTo.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class PageState {
    public final byte property;

    public final PointerListener listener;
    public Interpolator interpolator;

    /**
     * Target of the animation in progress, stored just before the animator is built.
     */
    public float pendingValue;

    public float currentValue;

    public long duration;
    public byte startDelay;

    public boolean running;

    public ValueAnimator animator;

    public PageState(int property, PointerListener listener, Interpolator interpolator, long duration) {
        // The int is narrowed to a byte, so only its low 8 bits are kept and handed back to the
        // listener.
        this.property = (byte) property;
        this.listener = listener;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public PageState(int property, PointerListener listener, Interpolator interpolator, long duration, float startValue) {
        this.property = (byte) property;
        this.listener = listener;
        this.interpolator = interpolator;
        this.duration = duration;
        this.currentValue = startValue;
    }


    public final void animateTo(final float toValue) {
        // A call from any other thread goes to MultiTaskAdapter.preventInstantiation and changes
        // nothing.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MultiTaskAdapter.preventInstantiation();
            return;
        }
        if (running) {
            // An animation in progress is stopped first, so the new one starts from the value
            // reached so far.
            cancelAnimation();
        }

        final float fromValue = currentValue;

        // Exact float equality; even with nothing to animate, the listener's notifyValue still
        // runs.
        if (fromValue == toValue) {
            listener.notifyValue(fromValue, property);
            return;
        }

        if (!running) {
            running = true;

        }

        final float delta = toValue - fromValue;

        long duration = this.duration;
        // On API 26 and later, animations turned off in system settings make the move instant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !ValueAnimator.areAnimatorsEnabled()) {
            duration = 0;
        }
        if (duration <= 0) {
            setValue(toValue, 1f);
            if (running) {
                running = false;
            }
            listener.notifyValue(toValue, property);
            return;
        }
        pendingValue = toValue;
        DecelerateInterpolator decelerate = AnimatorUtils.DECELERATE_INTERPOLATOR;
        // The animator runs a 0-to-1 fraction rather than the value itself; moving from 2 to 10
        // hands the listeners fromValue 2 and delta 8.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new AnimatorUpdateListener2(this, fromValue, delta, (byte)3));
        animator.addListener(new AnimatorUpdateListener2(this, fromValue, delta, (byte)0));
        if (startDelay != 0) {
            animator.setStartDelay(startDelay);
        }
        // If start throws, the error is logged and the value is set directly, so the target is
        // still reached.
        try {
            animator.start();
        } catch (Throwable t) {
            Log.e("tgx", "Cannot start animation", t);
            setValueImmediately(toValue);
        }
    }

    /**
     * Returns true only when an animation was running and the call is on the main thread.
     */
    public final boolean cancelAnimation() {
        if (running) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (running) {
                    running = false;
                }
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
                return true;
            }
            MultiTaskAdapter.preventInstantiation();
        }
        return false;
    }

    public final void setValueImmediately(float toValue) {
        boolean wasRunning = cancelAnimation();
        boolean changed = setValue(toValue, 1f);
        // The listener is notified for an unchanged value too when an animation was cut short.
        if (changed || wasRunning) {
            listener.notifyValue(toValue, property);
        }
    }

    public final boolean setValue(float value, float factor) {
        // Equal values skip onPointerMove entirely and return false.
        if (currentValue != value) {
            currentValue = value;
            listener.onPointerMove(property, value, factor, this);
            return true;
        }
        return false;
    }
}
