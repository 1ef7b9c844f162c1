package unnamed;

import android.animation.Animator;

/**
 * Holds the show, hide and scale animators that AnimatorEndListener clears when each one ends.
 */
public class AnimationOwner {
    public Animator showAnimator;
    public Animator hideAnimator;
    public Animator scaleAnimator;
}
