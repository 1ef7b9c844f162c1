/*
 * Click listener that replays the sessionsAdapter animation of a SessionSettingsDialog from frame
 * 40, but only when it is not already running and has a drawable.
 */
package unnamed;

import android.view.View;

public final class AnimationClickHandler implements View.OnClickListener {
    public final SessionSettingsDialog animationView;

    public AnimationClickHandler(SessionSettingsDialog sessionSettingsDialog) {
        this.animationView = sessionSettingsDialog;
    }

    @Override
    public final void onClick(View view) {
        AnimatedDrawable4 animatedDrawable4 = this.animationView.sessionsAdapter;
        // A tap during playback is ignored, so the animation is not restarted midway. The null
        // check guards the seek.
        if (!animatedDrawable4.isAnimationRunning() && animatedDrawable4.getAnimatedDrawable() != null) {
            animatedDrawable4.getAnimatedDrawable().seekToFrame(40);
            animatedDrawable4.playAnimation();
        }
    }
}
