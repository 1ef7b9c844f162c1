/*
 * Animator end listener that finishes one of four SwipeContainer sheet animations, picked by kind:
 * dropping the finished animator, undoing a horizontal swipe, dismissing the sheet after a
 * swipe-out, or resetting the vertical translation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.BottomSheet;

public final class AnimationEndListener8 extends AnimatorListenerAdapter 
{
	public final byte kind;
	public final SwipeContainer owner;

	public AnimationEndListener8(SwipeContainer o, byte k) 
	{
		super();

		this.kind = k;
		this.owner = o;
	}

	@Override
	public final void onAnimationEnd(Animator anim) 
	{
		switch (this.kind) 
		{
			case 0:
			SwipeContainer t = this.owner;
			AnimatorSet current = t.currentAnimator;

			// The reference is cleared only while it still points at this animator, so a newer
			// animator started in the meantime stays tracked.
			if ((current != null) && current.equals(anim)) 
			{
				t.currentAnimator = null;
			}

			NotificationCenter s = NotificationCenter.getGlobalInstance();
			int id = NotificationCenter.heavyOperationsEvent;
			s.postEvent(100, 512);

			return;

			// Undoes a swipe: the offset and the horizontal translation both return to zero.
			case 1:
			SwipeContainer q = this.owner;
			q.swipeOffset = 0.0F;
			BottomSheet sheet = q.sheet;
			sheet.containerView.setTranslationX(0.0F);
			sheet.backgroundView.invalidate();

			return;

			case 2:
			SwipeContainer container = this.owner;
			BottomSheet closing = container.sheet;
			// The flag is already true when dismiss() runs, and the container sits one full
			// measured width to the right.
			closing.dismissedBySwipe = true;
			closing.containerView.setTranslationX((float)container.getMeasuredWidth());
			closing.dismiss();
			closing.backgroundView.invalidate();

			return;

			// Any kind other than 0, 1 or 2 lands here; the sheet is told the translation after it
			// has been reset to 0.
			default:
			SwipeContainer w = this.owner;
			w.sheet.containerView.setTranslationY(0.0F);
			w.sheet.onSwipeReset();
			w.sheet.onContainerTranslationChanged(w.sheet.containerView.getTranslationY());
			w.invalidate();
		}
	}
}
