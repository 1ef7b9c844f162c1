/*
 * Draws a rounded box inset 8dp inside the bounds, with a small upward-pointing triangular arrow
 * near its right edge that fades in through animation. The arrow is drawn only while the expand
 * progress, driven by the expanded flag, is above zero. Its horizontal position moves left from
 * the right bound by the animated offset. Setting expanded or offset only takes effect on the next
 * draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

public final class ArrowBoxDrawable extends Drawable {
   public final Path arrowPath;
   public final int cornerRadius;
   public int offset;
   public final Paint paint;
   public final RectF rect;
   public final TimedAnimator expandAnimator;
   public boolean expanded;
   public final TimedAnimator shrinkAnimator;

   public ArrowBoxDrawable(int cornerRadius) {
      super();
      // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the box and arrow edges are smoothed.
      this.paint = new Paint(1);
      this.rect = new RectF();
      this.arrowPath = new Path();
      Interpolators2 interpolator = Interpolators2.DEFAULT;
      this.expandAnimator = new TimedAnimator(new TaskRunnable10(this, (byte)20), 320L, interpolator, 0);
      this.shrinkAnimator = new TimedAnimator(new TaskRunnable10(this, (byte)20), 320L, interpolator, 0);
      this.cornerRadius = cornerRadius;
      // The triangle has a 13dp base on y=0 and its apex 6.16dp above, so the translate origin in
      // draw marks the middle of the base.
      this.arrowPath.moveTo(-AndroidUtilities.dp(6.5F), 0.0F);
      this.arrowPath.lineTo(AndroidUtilities.dp(6.5F), 0.0F);
      this.arrowPath.lineTo(0.0F, -AndroidUtilities.dp(6.16F));
      this.arrowPath.close();
   }

   @Override
   public final void draw(Canvas canvas) {
      Rect bounds = this.getBounds();
      RectF rect = this.rect;
      rect.set(bounds);
      rect.inset(AndroidUtilities.dp(8.0F), AndroidUtilities.dp(8.0F));
      float radius = (float)this.cornerRadius;
      Paint paint = this.paint;
      canvas.drawRoundRect(rect, radius, radius, paint);
      float progress = this.expandAnimator.animate(this.expanded);
      // Adding back the 8dp inset gives the bounds' right edge, e.g. bounds.right 300 with offset
      // 40 settles the arrow at x 260.
      float right = rect.right + AndroidUtilities.dp(8.0F);
      float offset = (float)this.offset;
      float shift = this.shrinkAnimator.animateValue(false, offset);
      float arrowX = right - shift;
      // At zero progress nothing is drawn, so the collapsed state shows only the box.
      if (progress > 0.0F) {
         canvas.save();
         float inset = AndroidUtilities.dp(8.0F);
         // The vertical position comes from Interpolation2.mapRange over progress, using the arrow
         // height and the 8dp inset as inputs.
         canvas.translate(arrowX, Interpolation2.mapRange(1.0F, progress, AndroidUtilities.dp(6.16F), inset));
         canvas.drawPath(this.arrowPath, this.paint);
         // Restoring undoes the translate so later drawing on the canvas is not shifted.
         canvas.restore();
      }
   }

   @Override
   public final int getOpacity() {
      // -2 is PixelFormat.TRANSLUCENT.
      return -2;
   }

   @Override
   public final void setAlpha(int alpha) {
   }

   @Override
   public final void setColorFilter(ColorFilter filter) {
   }
}
