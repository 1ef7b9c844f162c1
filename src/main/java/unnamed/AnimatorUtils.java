/*
 * A shared singleton holding one decelerate interpolator and thin helpers that reverse an
 * AnimatorSet or seek it to a play time in milliseconds.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.view.animation.DecelerateInterpolator;

public final class AnimatorUtils {
    public static final AnimatorUtils INSTANCE = new AnimatorUtils();
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    public final void reverseAnimation(AnimatorSet animatorSet) {
        animatorSet.reverse();
    }

    public final void seekAnimation(AnimatorSet animatorSet, long currentPlayTime) {
        animatorSet.setCurrentPlayTime(currentPlayTime);
    }
}
