package unnamed;

import android.animation.ValueAnimator;

// unnamed.ProgressAnimatorListener
public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {


	public final byte type;
	public final MediaCell target;


	public ProgressAnimatorListener(MediaCell messageCell, byte type) {
		this.type = type;
		target = messageCell;
	}


	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		switch (type) {
			case 0: {
				target.progress = (Float) valueAnimator.getAnimatedValue();
				target.container.view.invalidate();
				break;
			}
			case 1: {
				target.progress = (Float) valueAnimator.getAnimatedValue();
				target.container.view.invalidate();
				break;
			}
			default: {
				target.progress = (Float) valueAnimator.getAnimatedValue();
				target.container.view.invalidate();
			}
		}
	}
}
