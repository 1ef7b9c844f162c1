/*
 * Runs when a spring animation on an ActionSheet finishes. It makes the same calls on both scale
 * springs, refreshes the background and container, tags stateView, then runs the pending action.
 */
package unnamed;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class AnimationEndAction2 implements DynamicAnimation.OnAnimationEndListener {
    public final PendingAction2 endAction;
    public final ActionSheet host;
    public final boolean animated;

    public AnimationEndAction2(ActionSheet host, boolean animated, PendingAction2 endAction) {
        super();
        this.host = host;
        this.animated = animated;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        final ActionSheet host = this.host;
        host.scaleXSpring.v(1.0f);
        host.scaleYSpring.v(1.0f);
        host.scaleXSpring.m(host.springListener);
        host.scaleYSpring.m(host.springListener);
        host.backgroundController.refresh();
        host.containerView.invalidate();
        // The tag records whether this run was animated, and endAction runs only after this, so it
        // sees the refreshed state and the tag.
        host.stateView.setTag(this.animated ? Integer.valueOf(1) : null);
        endAction.run();
    }
}
