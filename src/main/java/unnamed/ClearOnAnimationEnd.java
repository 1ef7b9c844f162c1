/*
 * Lets an AnimationOwner drop its reference to a finished animator, so one listener class serves
 * both of its animator slots.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// Clears one of the owner's animator fields once the animation ends
public final class ClearOnAnimationEnd extends AnimatorListenerAdapter {

	public final byte kind;
	public final AnimationOwner owner;

	public ClearOnAnimationEnd(AnimationOwner owner, byte kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// A kind of 0 clears firstAnimator; every other value, not only 1, clears secondAnimator.
		switch (kind) {
			case 0:
				owner.firstAnimator = null;
				break;
			default:
				owner.secondAnimator = null;
				break;
		}
	}
}
