/*
 * Animator listener that snaps an AnimatedPanel to its final shown or hidden state when an
 * animation ends; mode picks which effect to finish. Mode 0 settles the content's vertical offset.
 * Any other mode settles the panel's scale, the scale of the fragment view behind it and the dim
 * overlay.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class PanelAnimationListener extends AnimatorListenerAdapter {

   public final byte mode;
   public final AnimatedPanel owner;
   public final boolean shown;

   public PanelAnimationListener(AnimatedPanel owner, boolean shown, byte mode) {
      super();
      this.mode = mode;
      this.owner = owner;
      this.shown = shown;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      byte mode = this.mode;
      boolean shown = this.shown;
      AnimatedPanel owner = this.owner;
      switch(mode) {
      case 0:
         // slides the content view and its bottom padding
         float v = shown ? 1.0F : 0.0F;
         // Progress 1 moves the content down by dp(48) and adds the same bottom padding; progress
         // 0 resets both to zero.
         owner.bottomOffsetProgress = v;
         owner.contentView.setTranslationY(v * AndroidUtilities.dp(48.0F));
         owner.contentView.setPadding(0, 0, 0, (int)(owner.bottomOffsetProgress * AndroidUtilities.dp(48.0F)));
         return;
      default:
         // scales the panel against the fragment behind it and fades the dim view
         float progress = shown?1.0F:0.0F;
         owner.showProgress = progress;
         // The panel scales from 0.95 when hidden to 1.0 when shown while the view behind does the
         // reverse, so at progress 1 the panel is full size and the back view is at 0.95.
         owner.scaledContainer.setScaleX(AndroidUtilities.lerp(0.95F, 1.0F, progress));
         owner.scaledContainer.setScaleY(AndroidUtilities.lerp(0.95F, 1.0F, owner.showProgress));
         FragmentHolder holder = owner.fragmentHolder;
         // Any of holder, fragment or scaledView may be null, and the back view is then left
         // alone.
         if(holder != null) {
            ChatFragment3 fragment = holder.fragment;
            if(fragment != null) {
               View scaledView = fragment.scaledView;
               if(scaledView != null) {
                  scaledView.setScaleX(AndroidUtilities.lerp(1.0F, 0.95F, owner.showProgress));
                  owner.fragmentHolder.fragment.scaledView.setScaleY(AndroidUtilities.lerp(1.0F, 0.95F, owner.showProgress));
               }
            }
         }

         owner.dimView.setAlpha(owner.showProgress);
         // Only a hide sets the dim view to GONE; a show leaves its visibility unchanged, with
         // alpha at 1.
         if(!shown) {
            owner.dimView.setVisibility(8);
            return;
         }
      }
   }
}
