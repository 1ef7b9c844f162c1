/*
 * Animator listener that writes the animated Float into a ThemedHeaderLayout and redraws it; field
 * 0 drives touchStartX and any other value touchStartY.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatAnimatorUpdater3 implements ValueAnimator.AnimatorUpdateListener {
    public final byte field;
    public final ThemedHeaderLayout view;

    public FloatAnimatorUpdater3(ThemedHeaderLayout view, byte field) {
        this.field = field;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        byte field = this.field;
        ThemedHeaderLayout view = this.view;
        switch (field) {
            case 0:
                view.touchStartX = (Float) animator.getAnimatedValue();
                // Invalidating after each write makes the next draw use the new value.
                view.invalidate();
                return;
            default:
                view.touchStartY = (Float) animator.getAnimatedValue();
                view.invalidate();
                return;
        }
    }
}
