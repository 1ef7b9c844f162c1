/*
 * On each animation frame, cross-fades the two views held by a TwoViewAnimator, using the
 * animator's Float value f and the stored slide distance.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class CrossfadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final TwoViewAnimator pair;
    public final byte direction;
    public final float distance;

    public CrossfadeListener(TwoViewAnimator pair, int direction, float distance) {
        this.pair = pair;
        this.direction = (byte) direction;
        this.distance = distance;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int i;
        TwoViewAnimator pair = this.pair;
        View v1 = pair.firstView;
        View v2 = pair.secondView;
        float f = ((Float) animator.getAnimatedValue()).floatValue();
        i = direction;
        float f1 = distance;
        // Direction 1 slides and fades out the first view while the second fades in. Any other
        // value swaps the two roles.
        if (i == 1) {
            v1.setTranslationX(f * f1);
            v1.setAlpha(1.0f - f);
            v1.invalidate();
            v2.setAlpha(f);
            // The incoming view scales from 0.95 at f = 0 to 1 at f = 1. For example, f = 0.4
            // gives 0.97.
            f = 0.95f + f * 0.05f;
            v2.setScaleX(f);
            v2.setScaleY(f);
        } else {
            v2.setTranslationX(f * f1);
            // Alpha is clamped at 0 here, so an f above 1 cannot give this view a negative alpha.
            v2.setAlpha(Math.max(0.0f, 1.0f - f));
            v2.invalidate();
            v1.setAlpha(f);
            f = 0.95f + f * 0.05f;
            v1.setScaleX(f);
            v1.setScaleY(f);
            v2.invalidate();
        }
        return;
    }
}
