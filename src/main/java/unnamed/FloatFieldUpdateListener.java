/*
 * Copies each animated float into one of three progress fields on a MultiProgressView and
 * invalidates the view so the new value is drawn.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatFieldUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MultiProgressView target;
    public final byte property;

    public FloatFieldUpdateListener(MultiProgressView target, byte property) {
        this.property = property;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Property 0 sets primaryProgress and 1 sets secondaryProgress; any other value sets
        // tertiaryProgress.
        switch (this.property) {
            default: {
                // The animator must yield Float values, as ValueAnimator.ofFloat does, or this
                // cast throws ClassCastException.
                var value = (Float) animator.getAnimatedValue();
                this.target.tertiaryProgress = value;
                this.target.invalidate();
                break;
            }
            
            case 0: {
                var value= (Float) animator.getAnimatedValue();
                this.target.primaryProgress = value;
                this.target.invalidate();
                break;
            }

            case 1: {
                var value = (Float) animator.getAnimatedValue();
                this.target.secondaryProgress = value;
                this.target.invalidate();
                break;
            }
        }
    }
}
