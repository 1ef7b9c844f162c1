/*
 * Animates a progress value between 0 and 1 whenever the expanded state flips, starting from the
 * current progress so a reversal mid-animation continues smoothly. Expanding runs a short
 * animation with the standard interpolator. Collapsing runs longer with an overshoot and an
 * optional start delay. Updates and the end of each animation go to dispatcher objects that
 * receive this instance. invalidateView redraws the view and runs the optional callback.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class ViewAnimator3 {
   public View view;
   public final float showDuration;
   public ValueAnimator animator;
   public boolean expanded;
   public float progress;
   public final float hideDuration;
   public final float overshoot;
   /**
    * Start delay in milliseconds, applied only when collapsing.
    */
   public byte delay = 0;
   public Runnable onInvalidate;
   public final float scale;

   public ViewAnimator3(View view) {
      this(view, 1.0F, 5.0F);
   }

   /**
    * Uses one duration factor for both directions.
    */
   public ViewAnimator3(View view, float duration, float overshootTension) {
      this.scale = 1.0F;
      this.view = view;
      this.hideDuration = this.showDuration = duration;
      this.overshoot = overshootTension;
   }

   /**
    * Layout variant: expanding takes 1.5 × 60 = 90 ms, collapsing 1 × 350 = 350 ms, with overshoot
    * tension 2.
    */
   public ViewAnimator3(ScaleAnimatedLayout layout) {
      this.scale = 1.0F;
      this.view = layout;
      this.showDuration = 1.0F;
      this.hideDuration = 1.5F;
      this.overshoot = 2.0F;
   }

   /**
    * Result is multiplied by scale, which is 1.0 in every constructor.
    */
   public final float interpolate(float fraction) {
      return ViewUtils2.mapRange(1.0F, this.progress, fraction, 1.0F - fraction) * this.scale;
   }

   /**
    * Either target may be null; each present one is notified.
    */
   public void invalidateView() {
      if (this.view != null) {
         this.view.invalidate();
      }

      if (this.onInvalidate != null) {
         this.onInvalidate.run();
      }

   }

   public final void setExpanded(boolean expanded) {
      // Repeating the current state does nothing, so a running animation is not restarted.
      if (this.expanded != expanded) {
         this.expanded = expanded;
         expanded = this.expanded;
         ValueAnimator previous = this.animator;
         // The field is cleared before the cancel, so the cancelled animator is no longer the
         // current one.
         this.animator = null;
         if (previous != null) {
            previous.cancel();
         }

         this.animator = ValueAnimator.ofFloat(this.progress, expanded ? 1.0F : 0.0F);
         this.animator.addUpdateListener(new AnimatorUpdateDispatcher2(this, (byte)22));
         this.animator.addListener(new AnimatorStateListener(this, expanded, (byte)9));
         if (this.expanded) {
            this.animator.setInterpolator(Interpolators2.standard);
            // Expanding takes hideDuration × 60 ms, e.g. 1.0 gives 60 ms, with no start delay.
            this.animator.setDuration((long)(this.hideDuration * 60.0F));
            this.animator.setStartDelay(0L);
         } else {
            previous = this.animator;
            previous.setInterpolator(new OvershootInterpolator(this.overshoot));
            // Collapsing takes showDuration × 350 ms, e.g. 1.0 gives 350 ms, with an overshoot of
            // the configured tension.
            this.animator.setDuration((long)(this.showDuration * 350.0F));
            this.animator.setStartDelay((long)this.delay);
         }

         this.animator.start();
      }
   }
}
