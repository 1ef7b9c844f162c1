/*
 * Copies each animated value into the vertical translation of the host's slidingView. Every type
 * code takes the value as a Float and applies it the same way.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class TranslationListener implements ValueAnimator.AnimatorUpdateListener {
   public final SlidingPanelHost host;
   public final byte switching_field;

   public TranslationListener(SlidingPanelHost host, byte type) {
      this.switching_field = type;
      this.host = host;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      byte type = this.switching_field;
      SlidingPanelHost host = this.host;
      switch (type) {
         case 0:
            Object firstValue = animator.getAnimatedValue();
            // The animator must produce Float values; any other value type throws
            // ClassCastException on this cast.
            float firstTranslation = (Float)firstValue;
            host.slidingView.setTranslationY(firstTranslation);
            break;
         default:
            Object otherValue = animator.getAnimatedValue();
            float otherTranslation = (Float)otherValue;
            host.slidingView.setTranslationY(otherTranslation);
      }

   }
}
