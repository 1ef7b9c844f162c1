/*
 * Animator listener that writes the animator's current value into one RippleBackdropView field
 * chosen by type and then invalidates the view. Types 0 and 2 set groupFourAlpha and type 1 sets
 * revealRadius, each also refreshing drawState; type 3 and any unlisted type set groupOneAlpha,
 * and type 4 sets groupTwoAlpha, all three without that refresh.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ValueAnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
   // Selects which property of the view the animated value is written to.
   public final byte type;
   public final RippleBackdropView view;

   public ValueAnimatorUpdateHandler(RippleBackdropView view, byte type) {
      this.type = type;
      this.view = view;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      switch(this.type) {
      case 0:
         RippleBackdropView alphaView = this.view;
         // The animated value must be an Integer here; a float animator would fail the cast.
         alphaView.groupFourAlpha = (Integer)animator.getAnimatedValue();
         alphaView.invalidate();
         alphaView.drawState.refresh();
         return;
      case 1:
         RippleBackdropView revealView = this.view;
         // This branch alone expects a Float value.
         revealView.revealRadius = (Float)animator.getAnimatedValue();
         revealView.invalidate();
         revealView.drawState.refresh();
         return;
      case 2:
         RippleBackdropView fadeView = this.view;
         fadeView.groupFourAlpha = (Integer)animator.getAnimatedValue();
         fadeView.invalidate();
         fadeView.drawState.refresh();
         return;
      case 3:
         this.view.groupOneAlpha = (Integer)animator.getAnimatedValue();
         this.view.invalidate();
         return;
      case 4:
         this.view.groupTwoAlpha = (Integer)animator.getAnimatedValue();
         this.view.invalidate();
         return;
      default:
         this.view.groupOneAlpha = (Integer)animator.getAnimatedValue();
         this.view.invalidate();
      }
   }
}
