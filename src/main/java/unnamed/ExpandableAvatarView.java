/*
 * Draws an image on a gradient background that grows from a circle into a rounded square spanning
 * the view width, and shrinks toward a small badge near the right edge as the controller's
 * collapseProgress rises. dispatchDraw recomputes the center and radius on each frame from
 * expandAnimator and the shared ExpandableController, then paints the background and the image
 * itself inside a clip. Expansion is driven by setExpanded, or overridden by forcedExpandProgress.
 * setBackgroundColors keeps the old colors in previousGradient and cross-fades to the new ones
 * over successive frames. invalidate also redraws the controller's fragmentView, and both
 * expansion and color changes post previewChanged.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public abstract class ExpandableAvatarView extends FrameLayout {
   /**
    * Current background; its colors and bounds are reapplied on every draw.
    */
   public final ResourceArray gradient = new ResourceArray();
   /**
    * Old colors, shown under the new ones while backgroundProgress is below 1.
    */
   public final ResourceArray previousGradient = new ResourceArray();
   public final BackupImageView imageView;
   public final ExpandableController controller;
   /**
    * Center and radius are rewritten on each dispatchDraw, so values set elsewhere do not last.
    */
   public float centerX;
   public float centerY;
   public TLRPC.Document document;
   public BackgroundColors backgroundColors;
   public boolean backgroundAnimated;
   public boolean expanded;
   public long documentId;
   public float radius;
   /**
    * Opacity of the new background during a cross-fade; 1 means no fade is running.
    */
   public float backgroundProgress = 1.0F;
   /**
    * SRC_IN with color -1 (opaque white) tints the image white while keeping its alpha.
    */
   public final PorterDuffColorFilter whiteFilter;
   public final TimedAnimator expandAnimator;
   /**
    * A negative value means no override; 0 or more replaces the animator value on each draw.
    */
   public float forcedExpandProgress;

   public ExpandableAvatarView(ExpandableController controller, Activity activity) {
      super(activity);
      this.controller = controller;
      PorterDuffColorFilter filter = new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN);
      this.whiteFilter = filter;
      this.expandAnimator = new TimedAnimator(200L, this, Interpolators2.defaultInterpolator);
      this.forcedExpandProgress = -1.0F;
      this.imageView = new AvatarImageView((byte)0, activity, this);
      this.imageView.getImageReceiver().N(1);
      this.imageView.getImageReceiver().i1 = true;
      // Lets child views draw outside their own bounds.
      this.setClipChildren(false);
      // Adds the image view at 70x70 dp, centered (gravity 17 is CENTER).
      this.addView(this.imageView, LayoutHelper.create(70, 70, 17));
   }

   // Draws a circle when collapsed, a rounded rectangle while expanding
   public final void drawBackgroundShape(Canvas canvas, float cx, float cy, float cornerRadius, float halfSize, Paint paint) {
      // At exactly 0 a circle is drawn. Otherwise the corner radius runs from cornerRadius down to
      // 0 (a square). Example: value 0.5 with cornerRadius 100 gives 50.
      if(this.expandAnimator.value == 0.0F) {
         canvas.drawCircle(cx, cy, halfSize, paint);
      } else {
         float roundRadius = AndroidUtilities.lerp(cornerRadius, 0.0F, this.expandAnimator.value);
         // The shared scratch rect is only used within this call.
         RectF rect = AndroidUtilities.tmpRect;
         rect.set(cx - halfSize, cy - halfSize, cx + halfSize, halfSize + cy);
         canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
      }
   }

   /**
    * A fade starts only if a background already exists: its colors go to previousGradient,
    * progress resets to 0 and the controller is flagged. A first call just sets the colors, with
    * no fade.
    */
   public final void setBackgroundColors(BackgroundColors colors, boolean animated) {
      BackgroundColors previous = this.backgroundColors;
      if(previous != null) {
         this.previousGradient.setValues(previous.x, previous.y, previous.width, previous.height);
         this.backgroundProgress = 0.0F;
         this.controller.backgroundChanged = true;
      }

      this.backgroundColors = colors;
      this.backgroundAnimated = animated;
      NotificationCenter.getInstance().postNotification(NotificationCenter.previewChanged);
      this.invalidate();
   }

   @Override
   public final void dispatchDraw(Canvas canvas) {
      // super.dispatchDraw is never called, so the image child is not drawn by the framework; the
      // image is painted by hand below.
      this.centerX = (float)this.getMeasuredWidth() / 2.0F;
      this.centerY = (float)this.getMeasuredHeight() / 2.0F;
      ExpandableController controller = this.controller;
      float baseSize;
      // baseSize is the collapsed radius: 30% of the width in full-size mode, otherwise 50 dp.
      // Example: width 1000 gives 300.
      if(controller.fullSize) {
         baseSize = 0.3F * (float)this.getMeasuredWidth();
      } else {
         baseSize = (float)AndroidUtilities.dp(50.0F);
      }

      float value;
      if(this.expanded) {
         value = 1.0F;
      } else {
         value = 0.0F;
      }

      // Feeds the target 1 or 0 to the animator. A non-negative forcedExpandProgress is applied
      // after it and wins.
      this.expandAnimator.setValue(false, value);
      if(this.forcedExpandProgress >= 0.0F) {
         this.expandAnimator.setValue(true, this.forcedExpandProgress);
      }

      // Example: baseSize 300, width 1000 and animator value 0.5 give a radius of 400. Collapsing
      // then pulls it toward 21 dp.
      this.radius = AndroidUtilities.lerp(baseSize, (float)this.getMeasuredWidth() / 2.0F, this.expandAnimator.value);
      this.radius = AndroidUtilities.lerp(this.radius, (float)AndroidUtilities.dp(21.0F), controller.collapseProgress);
      // When fully collapsed, the center sits 12 dp plus one 21 dp radius from the right edge, so
      // the badge ends 12 dp from that edge.
      this.centerX = AndroidUtilities.lerp(this.centerX, (float)this.getMeasuredWidth() - (float)AndroidUtilities.dp(12.0F) - (float)AndroidUtilities.dp(21.0F), controller.collapseProgress);
      canvas.save();
      int offset = this.controller.maxOffset - this.controller.minOffset;
      // The clip reaches offset/2 above the top and up to offset/2 below the bottom, scaled by
      // expandProgress. Example: maxOffset 100 and minOffset 40 give a top of -30 and a bottom of
      // height + 30 * expandProgress.
      canvas.clipRect(0.0F, (float)(-offset) / 2.0F, (float)this.getMeasuredWidth(), (float)this.getMeasuredHeight() + (float)offset / 2.0F * this.controller.expandProgress);
      BackgroundColors colors = this.backgroundColors;
      if(colors != null) {
         this.gradient.setValues(colors.x, colors.y, colors.width, colors.height);
         Paint paint = this.gradient.paint;
         ResourceArray current = this.gradient;
         value = this.centerX;
         current.setBounds(value - this.radius, this.centerY - this.radius, value + this.radius, this.centerY + this.radius);
         // Cross-fade from the previous background to the new one
         if(this.backgroundProgress != 1.0F) {
            ResourceArray previous = this.previousGradient;
            value = this.centerX;
            float currentRadius = this.radius;
            previous.setBounds(value - currentRadius, this.centerY - currentRadius, currentRadius + value, this.centerY + currentRadius);
            paint = this.previousGradient.paint;
            // The old background is drawn opaque, and the new one on top at progress * 255 alpha.
            paint.setAlpha(255);
            this.drawBackgroundShape(canvas, this.centerX, this.centerY, baseSize, this.radius, paint);
            paint = this.gradient.paint;
            paint.setAlpha((int)(this.backgroundProgress * 255.0F));
            this.drawBackgroundShape(canvas, this.centerX, this.centerY, baseSize, this.radius, paint);
            // Each frame adds 0.064, so a fade takes 16 frames before it is clamped to 1.
            value = this.backgroundProgress + 0.064F;
            this.backgroundProgress = value;
            if(value > 1.0F) {
               this.backgroundProgress = 1.0F;
            }

            // Requests another frame until the fade completes.
            this.invalidate();
         } else {
            paint.setAlpha(255);
            this.drawBackgroundShape(canvas, this.centerX, this.centerY, baseSize, this.radius, paint);
         }
      }

      int collapsedSize;
      if(this.controller.fullSize) {
         // Full-size mode gives 70% of the background diameter. Otherwise it is 70 dp, which
         // equals 0.7 of the 100 dp default diameter.
         collapsedSize = (int)(baseSize * 2.0F * 0.7F);
      } else {
         collapsedSize = AndroidUtilities.dp(70.0F);
      }

      int expandedSize = (int)((float)this.getMeasuredWidth() * 0.7F);
      int minSize = (int)((float)AndroidUtilities.dp(42.0F) * 0.7F);
      // The side is built from collapsedSize, expandedSize and the animator, lerped toward minSize
      // by collapseProgress, then halved into a half-side.
      value = AndroidUtilities.lerp(AndroidUtilities.lerpProgress(this.expandAnimator.value, collapsedSize, expandedSize), (float)minSize, this.controller.collapseProgress);
      value /= 2.0F;
      BackupImageView imageView = this.imageView;
      // A drawable, when present, replaces the view's own receiver and is tinted white.
      if(imageView.drawable != null) {
         if(imageView.drawable.imageReceiver != null) {
            // The corner radius is 13% of the side. Example: a 200 px side gives 26.
            imageView.drawable.imageReceiver.setRoundRadius((int)(value * 2.0F * 0.13F));
         }

         imageView.drawable.setBounds((int)(this.centerX - value), (int)(this.centerY - value), (int)(this.centerX + value), (int)(this.centerY + value));
         imageView.drawable.setColorFilter(this.whiteFilter);
         imageView.drawable.draw(canvas);
      } else {
         ImageReceiver receiver = imageView.receiver;
         baseSize = this.centerX;
         value = 2.0F * value;
         // value now holds the full side, so the top-left corner is the center minus half of it.
         receiver.setImageCoords(baseSize - value / 2.0F, this.centerY - value / 2.0F, value, value);
         imageView.receiver.setRoundRadius((int)(value * 0.13F));
         imageView.receiver.draw(canvas, null);
      }

      canvas.restore();
   }

   /**
    * Prefers the drawable's receiver when a drawable exists. Returns 5000 if that receiver or its
    * getAnimation() result is null.
    */
   public long getDuration() {
      ImageReceiver defaultReceiver = this.imageView.getImageReceiver();
      ImageReceiver receiver = defaultReceiver;
      if(this.imageView.drawable != null) {
         receiver = this.imageView.drawable.imageReceiver;
      }

      long duration;
      if(receiver == null || receiver.getAnimation() == null) {
         duration = 5000L;
      } else {
         duration = receiver.getAnimation().m();
      }

      return duration;
   }

   /**
    * Returns the drawable's receiver when a drawable exists, which may be null, and reapplies the
    * white filter as a side effect.
    */
   public ImageReceiver getImageReceiver() {
      ImageReceiver defaultReceiver = this.imageView.getImageReceiver();
      ImageReceiver receiver = defaultReceiver;
      if(this.imageView.drawable != null) {
         receiver = this.imageView.drawable.imageReceiver;
         this.imageView.drawable.setColorFilter(this.whiteFilter);
      }

      return receiver;
   }

   @Override
   public void invalidate() {
      // Also redraws the controller's fragment view, so content drawn there follows this view.
      super.invalidate();
      this.controller.fragmentView.invalidate();
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Full-size mode keeps the parent's specs. Otherwise the height is forced to exactly 140 dp
      // and the width is left as given.
      if(this.controller.fullSize) {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      } else {
         super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(140.0F), View.MeasureSpec.EXACTLY));
      }
   }

   public void setExpanded(boolean expanded) {
      // Setting the same state does nothing, so no duplicate notification is posted.
      if(this.expanded != expanded) {
         this.expanded = expanded;
         // Only when expanding are both receivers given w0(false): the drawable's, if present, and
         // the view's own.
         if(expanded) {
            BackupImageView imageView = this.imageView;
            if(imageView.drawable != null) {
               ImageReceiver receiver = imageView.drawable.imageReceiver;
               if(receiver != null) {
                  receiver.w0(false);
               }
            }

            imageView.receiver.w0(false);
         }

         NotificationCenter.getInstance().postNotification(NotificationCenter.previewChanged);
         this.invalidate();
      }

   }
}
