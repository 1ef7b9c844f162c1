/*
 * Animator listener that copies the animated Float into one of two progress fields of a
 * DualProgressPanel, chosen by animationKind.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
   public final byte animationKind;
   public final DualProgressPanel view;

   public FloatAnimationUpdater(DualProgressPanel view, byte animationKind) {
      this.animationKind = animationKind;
      this.view = view;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      byte animationKind = this.animationKind;
      DualProgressPanel self = this.view;
      switch (animationKind) {
         // Kind 0 drives the main progress, so it redraws both views and the message cell when
         // there is one, then calls onProgressUpdated. Any other kind only stores
         // secondaryProgress and redraws nothing.
         case 0:
            self.progress = (Float)animation.getAnimatedValue();
            self.primaryView.invalidate();
            self.secondaryView.invalidate();
            MessageCell messageCell = self.messageCell;
            if (messageCell != null) {
               messageCell.invalidate();
            }

            self.onProgressUpdated();
            break;
         default:
            self.secondaryProgress = (Float)animation.getAnimatedValue();
      }
   }
}
