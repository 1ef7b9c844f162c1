/*
 * Copies a ValueAnimator's current float into one of two views, depending on which constructor
 * built the listener. With a MediaCell target, every type stores the value as the cell's progress
 * and redraws the cell container's view. With a SwipeView owner, type 0 sets its progress and
 * redraws the color view and any overlay, while other types set overlayProgress and redraw only
 * the overlay.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

// unnamed.ProgressAnimatorListener
public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    /**
     * Set only by the SwipeView constructor. The MediaCell constructor leaves it null.
     */
    public final SwipeView owner;
    public final byte type;
	public final MediaCell target;

    public ProgressAnimatorListener(final SwipeView owner, final byte type)
    {
        this.type = type;
        this.owner = owner;
        this.target = null;
    }

	public ProgressAnimatorListener(MediaCell messageCell, byte type) {
		this.type = type;
		target = messageCell;
		this.owner = null;
	}

    @Override
    public final void onAnimationUpdate(final ValueAnimator animator)
    {
        // Only the MediaCell constructor sets target; it animates the cell's progress.
        if (this.target != null)
        {
        ValueAnimator valueAnimator = animator;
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
        return;
        }
        final SwipeView owner = this.owner;
        switch (type)
        {
            default:
                // The animated value must be a Float, and any other type fails on the cast.
                owner.overlayProgress = (float) animator.getAnimatedValue();
                final View overlay = owner.overlayView;
                // The overlay is optional, so it is redrawn only when present.
                if (overlay != null)
                {
                    overlay.invalidate();
                }
                break;

            case 0:
                final float v = (float) animator.getAnimatedValue();
                owner.progress = v;
                final SolidColorView colorView = owner.colorView;
                // The color view is redrawn without a null check, so it has to exist whenever type
                // 0 runs for a SwipeView.
                colorView.invalidate();
                final View overlayView = owner.overlayView;
                if (overlayView != null)
                {
                    overlayView.invalidate();
                }
                break;
        }
    }
}
