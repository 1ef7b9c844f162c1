/*
 * Redraws an animated target on each animator frame by invalidating it; both kind values take the
 * same path, so kind does not change what happens.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewInvalidatingListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Only selects a switch branch in onAnimationUpdate.
     */
    public final byte kind;
    public final AnimationTarget view;

    public ViewInvalidatingListener(AnimationTarget view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        View view;
        switch (this.kind) {
            case (byte) 0:
                view = this.view;
                view.invalidate();
                return;
            default:
                view = this.view;
                view.invalidate();
                return;
        }
    }
}
