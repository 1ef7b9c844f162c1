/*
 * Update listener whose kind picks what a Cell animates: 0 drives primaryProgress, 1 drives
 * secondaryProgress, and any other kind pushes an Integer animated value into colorTarget.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener5 implements ValueAnimator.AnimatorUpdateListener 
{
	public final byte kind;
	public final Cell view;

	public AnimationUpdateListener5(Cell v, byte k) 
	{
		this.kind = k;
		this.view = v;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator anim) 
	{
		switch (this.kind) 
		{
			case 0:
			Cell cellP = this.view;
			cellP.primaryProgress = (Float)anim.getAnimatedValue();
			cellP.invalidate();
			// The matching cache is dropped each frame, after the new progress value is set.
			cellP.primaryCache = null;

			return;

			case 1:
			Cell cellS = this.view;
			cellS.secondaryProgress = (Float)anim.getAnimatedValue();
			cellS.invalidate();
			cellS.secondaryCache = null;
			return;

			default:
			Cell even = this.view;
			even.colorTarget.setValue((int)(Integer)anim.getAnimatedValue());
		}
	}
}
