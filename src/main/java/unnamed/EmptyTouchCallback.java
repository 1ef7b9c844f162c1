/*
 * Animation end listener whose callback does nothing, so the end of an animation triggers no work
 * here.
 */
package unnamed;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class EmptyTouchCallback implements DynamicAnimation.OnAnimationEndListener {
    @Override
    public final void onAnimationEnd(DynamicAnimation animationHandle, boolean dryRun, float targetPx, float initialVelocityPx) {
    }
}
