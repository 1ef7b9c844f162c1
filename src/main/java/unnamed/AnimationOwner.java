package unnamed;

import android.animation.Animator;

/**
 * Holds the show, hide and scale animators that AnimatorEndListener clears when each one ends,
 * and the first and second animators that ClearOnAnimationEnd clears.
 */
public class AnimationOwner {
    public Animator showAnimator;
    public Animator hideAnimator;
    public Animator scaleAnimator;
    public Animator firstAnimator;
    public Animator secondAnimator;
}
