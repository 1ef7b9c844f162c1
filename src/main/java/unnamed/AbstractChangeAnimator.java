/*
 * Decides how an item change is animated and leaves the animation work itself to subclasses.
 * animateChange compares the first and second values of the pre- and post-layout info and hands
 * any difference, or every change when alwaysAnimate is set, to animateMoveInternal; otherwise it
 * calls endNoChangeAnimation. The dispatch methods run an overridable hook and then
 * clearViewAnimation, in that order.
 */
package unnamed;

import java.util.ArrayList;

public abstract class AbstractChangeAnimator extends BaseItemAnimator {
   public boolean alwaysAnimate;
   public boolean requireFullyVisible;

   public AbstractChangeAnimator() {
      this.listener = null;
      this.finishedListeners = new ArrayList<>();
      this.removeDuration = 120;
      this.animateDuration = 120;
      this.addDuration = 250;
      this.moveDuration = 250;
      this.changeDuration = 250;
      this.startDelay = 0;
      this.requireFullyVisible = true;
   }

   @Override
   public boolean animateChange(ViewHolder holder, IntPair3 preInfo, IntPair3 postInfo) {
      // A null preInfo skips straight to endNoChangeAnimation; postInfo is read only when preInfo
      // is present.
      if (preInfo != null) {
         int preFirst = preInfo.first;
         int postFirst = postInfo.first;
         if (preFirst != postFirst || preInfo.second != postInfo.second || this.alwaysAnimate) {
            return this.animateMoveInternal(holder, preInfo, preFirst, preInfo.second, postFirst, postInfo.second);
         }
      }

      this.endNoChangeAnimation(holder);
      return true;
   }

   public abstract void endNoChangeAnimation(ViewHolder holder);

   public abstract boolean animateChangeInternal(ViewHolder oldHolder, ViewHolder newHolder, IntPair3 info, int fromX, int fromY, int toX, int toY);

   public abstract boolean animateMoveInternal(ViewHolder holder, IntPair3 info, int fromX, int fromY, int toX, int toY);

   public abstract void animateRemoveInternal(ViewHolder holder, IntPair3 info);

   public boolean isReadyForAnimation(ViewHolder holder) {
      // Always true while requireFullyVisible is false; the constructor turns it on, so by default
      // the answer comes from holder.isInvalid().
      return !this.requireFullyVisible || holder.isInvalid();
   }

   public final void dispatchChangeFinished(ViewHolder holder) {
      this.onChangeStarting(holder);
      this.clearViewAnimation(holder);
   }

   public final void dispatchMoveFinished(ViewHolder holder) {
      this.onMoveStarting(holder);
      this.clearViewAnimation(holder);
   }

   public void onChangeStarting(ViewHolder holder) {
   }

   public void onMoveStarting(ViewHolder holder) {
   }

   public abstract void runPendingAnimations2();
}
