/*
 * Tab view for a ScrollSlidingTextTabStrip that fades to half opacity while the strip is dimmed
 * and reports to accessibility whether its tab is selected. The fade comes from a 360 ms
 * decelerating TimedAnimator driven by the strip's dimmed flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.accessibility.AccessibilityNodeInfo;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.ScrollSlidingTextTabStrip;

public final class TabStripFadeView extends BaseTabView {
   public final TimedAnimator fadeAnimator;
   public final ScrollSlidingTextTabStrip strip;
   public final int position;

   public TabStripFadeView(ScrollSlidingTextTabStrip strip, Context context, int position) {
      super(context);
      // Passing this view to the animator ties the 360 ms fade to this view.
      this.fadeAnimator = new TimedAnimator(360L, this, Interpolators2.DECELERATE);
      this.strip = strip;
      this.position = position;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      // progress follows the strip's dimmed flag; at 0 nothing extra is drawn.
      float progress = this.fadeAnimator.animate(this.strip.dimmed);
      if (progress > 0.0F) {
         // Maps progress to alpha: progress 1 gives 0.5, so the layer alpha is (int)127.5 = 127;
         // progress 0.5 gives 0.75, which is 191.
         float alpha = AndroidUtilities.lerp(1.0F, 0.5F, progress);
         canvas.saveLayerAlpha(
            0.0F,
            0.0F,
            (float)this.getWidth(),
            (float)this.getHeight(),
            (int)(alpha * 255.0F)
         );
      }

      super.onDraw(canvas);
      // The restore is guarded by the same condition as saveLayerAlpha, so saves and restores stay
      // paired.
      if (progress > 0.0F) {
         canvas.restore();
      }
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
      super.onInitializeAccessibilityNodeInfo(info);
      ScrollSlidingTextTabStrip strip = this.strip;
      // Selected only when the strip's selectedPosition matches the position given at
      // construction.
      if (strip.selectedPosition == this.position) {
         info.setSelected(true);
      } else {
         info.setSelected(false);
      }
   }
}
