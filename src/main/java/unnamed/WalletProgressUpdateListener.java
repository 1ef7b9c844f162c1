/*
 * Feeds each animated value into a WalletFragment: kind 0 applies it as card progress, and any
 * other kind stores it as scroll progress and refreshes the scroll animation.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class WalletProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final byte kind;
    public final WalletFragment target;
    
    public WalletProgressUpdateListener(final WalletFragment target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (this.kind) {
            default: {
                final WalletFragment target = this.target;
                // The cast unboxes a Float, so the animator must produce float values or this line
                // throws ClassCastException.
                target.scrollProgress = (float)valueAnimator.getAnimatedValue();
                target.updateScrollAnimation();
                return;
            }
            case 0: {
                this.target.applyCardProgress((float)valueAnimator.getAnimatedValue());
            }
        }
    }
}
