package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    public final SwipeView owner;
    public final byte type;

    public ProgressAnimatorListener(final SwipeView owner, final byte type)
    {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animator)
    {
        final SwipeView owner = this.owner;
        switch (type)
        {
            default:
                owner.overlayProgress = (float) animator.getAnimatedValue();
                final View overlay = owner.overlayView;
                if (overlay != null)
                {
                    overlay.invalidate();
                }
                break;

            case 0:
                final float v = (float) animator.getAnimatedValue();
                owner.progress = v;
                final SolidColorView colorView = owner.colorView;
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
