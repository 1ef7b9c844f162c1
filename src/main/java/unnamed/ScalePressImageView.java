/*
 * Icon view driven by three progress values: an entry scale, a press progress and a check
 * progress. animateIn grows the scale to 1. While pressed, draw raises press progress a step each
 * frame, and release animates it back to 0. Check progress blends the tint between theme colors.
 * Tint choices depend on the parent's darkStyle and renderHost, and both this view and the parent
 * are invalidated so press changes redraw.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;

public final class ScalePressImageView extends IconView implements ColorKeyProvider {

   /**
    * Caches the applied tint so setTintColor can skip redundant filters; because it starts at 0, a
    * first request for color 0 is ignored.
    */
   public int tintColor;
   /**
    * Timestamp used to throttle restartAnimation to one restart per 250 ms.
    */
   public long lastRefreshTime;

   public final BaseTrackSelector parentView;
   public boolean animating;
   public ValueAnimator fadeAnimator;
   public ValueAnimator checkAnimator;
   public float checkProgress;
   public ValueAnimator pressAnimator;
   public float pressProgress;
   public float scale;

   public ScalePressImageView(BaseTrackSelector sv, Context context) {
      super(context);
      this.animating = false;
      this.scale = 1.0F;
      RenderHost renderHost = sv.renderHost;
      this.parentView = sv;
      // In dark style the starting alpha of 102 matches applyProgress at progress 0: lerp(0.4,
      // 0.8, 0) times 255 is 102.
      this.setTintColor(sv.darkStyle?ColorUtils2.setAlpha(Theme.getColor(Theme.keyOverlayIcon, renderHost), 102): Theme.getColor(Theme.keyIcon, renderHost));
      this.setScaleType(ImageView.ScaleType.CENTER);
      this.setLayerNum(null);
   }

   /**
    * Adds no color keys.
    */
   @Override
   public final void addColorKeys(HashSet set) {
   }

   @Override
   public final void animateIn() {
      // Marked as animating even when the scale is already 1 and no animator starts.
      this.animating = true;
      // Any earlier entry animator is cancelled, then a new one runs from the current scale to 1
      // over 320 ms.
      if(this.scale < 1.0F) {
         if(this.fadeAnimator != null) {
            this.fadeAnimator.cancel();
            this.fadeAnimator = null;
         }

         this.fadeAnimator = ValueAnimator.ofFloat(new float[]{this.scale, 1.0F});
         this.fadeAnimator.addUpdateListener(new ProgressUpdateListener(this, (byte)2));
         this.fadeAnimator.addListener(new ProgressAnimatorListener(this, (byte)0));
         this.fadeAnimator.setDuration(320L);
         this.fadeAnimator.setInterpolator(Interpolators2.DEFAULT);
         this.fadeAnimator.start();
      }

   }

   @Override
   public final void draw(Canvas canvas) {

      // The press ramp runs frame by frame in draw, not through an animator. At 60 Hz each frame
      // adds 1000/60/100, about 0.167, so progress reaches 1 after about 6 frames, clamped to
      // 0..1.
      if (this.isPressed() && this.pressProgress != 1.0F) {
         this.pressProgress = Utilities.clamp(this.pressProgress + (float) 1000 / AndroidUtilities.screenRefreshRate / 100.0F, 1.0F, 0.0F);
         // Both this view and the parent are invalidated so the next frame keeps the ramp going.
         this.invalidate();
         this.parentView.invalidate();
      }

      float drawScale = this.scale*ViewUtils2.interpolate(1.0F, this.pressProgress, 0.15F, 0.85F);
      // The canvas is saved, scaled about the view's center and restored only when the combined
      // scale differs from 1.
      if(drawScale != 1.0F) {
         canvas.save();
         canvas.scale(drawScale, drawScale, (float)this.getMeasuredWidth() / 2.0F, (float)this.getMeasuredHeight() / 2.0F);
      }

      super.draw(canvas);
      if(drawScale != 1.0F) {
         canvas.restore();
      }

   }

   public final void restartAnimation() {
      if(System.currentTimeMillis() - this.lastRefreshTime > 250L) {
         this.lastRefreshTime = System.currentTimeMillis();
         DrawableView2 drawable = this.getAnimatedDrawable();
         // Falls back to the image receiver's Lottie animation when no animated drawable is set.
         if(drawable == null && this.getImageReceiver() != null) {
            drawable = this.getImageReceiver().getLottieAnimation();
         }

         if(drawable != null) {
            drawable.stop();
            drawable.setCurrentFrame(0);
            drawable.restart(true);
         } else if(drawable == null) {
            this.setProgress(0.0F);
            this.playAnimation();
         }
      }

   }

   public final void setTintColor(int newColor) {
      if (this.tintColor != newColor) {
         this.tintColor = newColor;
         // SRC_IN keeps the icon's alpha shape and replaces its color with the tint.
         this.setColorFilter(new PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN));
      }
   }

   public final void setChecked(boolean checked, boolean animated) {
      // Calls that are already within 0.01 of the target do nothing, so a running animation toward
      // the same state is not restarted.
      if(Math.abs(this.checkProgress - (float)(checked?1:0)) > 0.01F) {
         if(this.checkAnimator != null) {
            this.checkAnimator.cancel();
            this.checkAnimator = null;
         }

         // Animated changes run from the current progress over 350 ms; otherwise progress jumps to
         // 0 or 1 at once.
         if(animated) {
            this.checkAnimator = ValueAnimator.ofFloat(this.checkProgress, checked?1.0F:0.0F);
            this.checkAnimator.addUpdateListener(new ProgressUpdateListener(this, (byte)1));
            this.checkAnimator.addListener(new ProgressAnimatorListener(this, (byte)1));
            this.checkAnimator.setDuration(350L);
            this.checkAnimator.setInterpolator(Interpolators2.DEFAULT);
            this.checkAnimator.start();
         } else {
            float target;
            if(checked) {
               target = 1.0F;
            } else {
               target = 0.0F;
            }

            this.applyProgress(target);
         }
      }

   }

   public final void applyProgress(float progress) {
      this.checkProgress = progress;
      RenderHost renderHost = this.parentView.renderHost;
      if(this.parentView.darkStyle) {
         // In dark style the alpha runs from 0.4 to 0.8: progress 0 gives 102 and progress 1 gives
         // 204.
         float alpha = AndroidUtilities.lerp(0.4F, 0.8F, progress);
         this.setTintColor(ColorUtils2.setAlpha(Theme.getColor(Theme.keyOverlayIcon, renderHost), (int)(alpha*255.0F)));
      } else {
         int color1 = Theme.getColor(Theme.keyIcon, renderHost);
         int color2 = Theme.getColor(Theme.keyIconChecked, renderHost);
         // In light style the tint is a blend of the icon and checked-icon colors weighted by
         // checkProgress.
         this.setTintColor(ColorUtils2.blend(this.checkProgress, color1, color2));
      }

      this.invalidate();
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int size = View.MeasureSpec.getSize(heightMeasureSpec);
      // 1073741824 is MeasureSpec.EXACTLY, so the height is forced to the given size and the width
      // spec is derived from that height.
      super.onMeasure(ActionNames.measureSpec(4.0F, size, 1073741824), MeasureSpec.makeMeasureSpec(size, 1073741824));
   }

   @Override
   public final void setPressed(boolean pressed) {
      // Repeated calls with an unchanged state are ignored.
      if (this.isPressed() != pressed) {
         super.setPressed(pressed);
         float end = 0.0F;
         this.invalidate();
         this.parentView.invalidate();
         // Pressing again removes the listeners of the release animation before cancelling it, so
         // its end callbacks do not fire; draw then takes over the ramp up.
         if (pressed && this.pressAnimator != null) {
            this.pressAnimator.removeAllListeners();
            this.pressAnimator.cancel();
         }

         if (!pressed) {
            // On release, press progress animates back to 0 over 350 ms; if it is already 0, no
            // animator starts.
            if (this.pressProgress != 0.0F) {
               float start = this.pressProgress;
               ValueAnimator animator = ValueAnimator.ofFloat(new float[]{start, end});
               this.pressAnimator = animator;
               animator.addUpdateListener(new ProgressUpdateListener(this, (byte) 0));
               this.pressAnimator.addListener(new ProgressAnimatorListener(this, (byte) 2));
               AlertPresenter.applyInterpolator(3.0F, this.pressAnimator);
               this.pressAnimator.setDuration(350L);
               this.pressAnimator.start();
            }
         }
      }

   }

   @Override
   public final void updateColors() {
      try {
         // Reapplies the tint from the current theme, but only while no check animation is held.
         if (this.checkAnimator == null) {
            this.applyProgress(this.checkProgress);
         }
      } catch (Exception e) {
         Logger2.error(e);
      }
   }
}
