/*
 * Animator listener that invalidates the controller's content view on every animation frame so it
 * redraws. Both kind values make the same call, so the stored kind has no effect on behavior.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ViewInvalidator4 implements ValueAnimator.AnimatorUpdateListener {
   public final byte kind;
   public final ChatListController owner;

   public ViewInvalidator4(ChatListController controller, byte type) {
     this.kind = type;
     owner = controller;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      switch (this.kind){
         case 0:
          this.owner.content.view.invalidate();
         return;
         default:
          this.owner.content.view.invalidate();
         return;
      }
   }
}
