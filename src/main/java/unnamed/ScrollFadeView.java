/*
 * RecyclerListView that fades its content at the edges, in one of two styles chosen by kind. With
 * kind 1, onScrolled records whether the list can still scroll up or down, and dispatchDraw paints
 * 8dp gradient strips over the top and bottom whose alpha follows TimedAnimator results. With kind
 * 0, onMeasure shares spare width among BaseFrameLayout2 children and dispatchDraw clears the edge
 * flags before drawing. drawChild then sets those flags and masks any child near the left or right
 * edge with a DST_IN gradient layer, offset by ValueAnimator2 values that are animated after each
 * pass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.RecyclerListView;

public final class ScrollFadeView extends RecyclerListView {
   /**
    * Typed Object because kind 1 stores a TimedAnimator here and the other constructor branch
    * stores a ValueAnimator2; each use casts it according to kind.
    */
   public final Object leftAnimator;
   public final Paint leftPaint;
   /**
    * With kind 0, true if some child drawn this frame lies within 10dp of the left edge; with kind
    * 1, true while the list can scroll up. hasRightFade is the matching right or bottom flag.
    */
   public boolean hasLeftFade;
   public final Object rightAnimator;
   public final Paint rightPaint;
   public boolean hasRightFade;
   public final byte kind;

   public ScrollFadeView(Context context, byte kind) {
      super(context, null);
      this.kind = kind;
      switch (kind) {
         case 1: {
            // vertical fades at the top and bottom edges
            Paint topPaint = this.leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Paint bottomPaint = this.rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.leftAnimator = new TimedAnimator(this);
            this.rightAnimator = new TimedAnimator(this);
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            // The top strip runs from opaque black (ARGB -16777216) at y=0 to transparent at 8dp,
            // and CLAMP keeps the end colors beyond that span.
            topPaint.setShader(new LinearGradient(0.0F, 0.0F, 0.0F, AndroidUtilities.dp(8.0F), new int[]{-16777216, 0}, new float[]{0.0F, 1.0F}, tileMode));
            // The bottom strip uses the reversed colors; dispatchDraw translates the canvas so
            // that this 0-to-8dp span lands on the last 8dp of the view.
            bottomPaint.setShader(new LinearGradient(0.0F, 0.0F, 0.0F, AndroidUtilities.dp(8.0F), new int[]{0, -16777216}, new float[]{0.0F, 1.0F}, tileMode));
            return;
         }
         default: {
            // horizontal fades masking the left and right edges
            this.leftAnimator = new ValueAnimator2(320L, this, Interpolators2.DEFAULT);
            this.rightAnimator = new ValueAnimator2(320L, this, Interpolators2.DEFAULT);
            // Both gradients span x from 0 to 8dp in local coordinates, and drawChild translates
            // the canvas to place them. The left one goes from transparent to opaque, so before
            // its start the child is erased and past its end it is kept.
            LinearGradient leftGradient = new LinearGradient(0.0F, 0.0F, AndroidUtilities.dp(8.0F), 0.0F, new int[]{0, -16777216}, null, Shader.TileMode.CLAMP);
            LinearGradient rightGradient = new LinearGradient(0.0F, 0.0F, AndroidUtilities.dp(8.0F), 0.0F, new int[]{-16777216, 0}, null, Shader.TileMode.CLAMP);
            Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.leftPaint = leftPaint;
            Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.rightPaint = rightPaint;
            leftPaint.setShader(leftGradient);
            // DST_IN keeps the layer's pixels scaled by this paint's alpha, so drawing the
            // gradient masks the redrawn child instead of painting color over it.
            leftPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            rightPaint.setShader(rightGradient);
            rightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            return;
         }
      }
   }

   @Override
   public final void dispatchDraw(Canvas canvas) {
      switch (this.kind) {
         case 0:
            // drawChild sets the flags again while the children are drawn
            this.hasRightFade = false;
            this.hasLeftFade = false;
            // Only flags set by drawChild during this call survive, and the animators then head
            // toward them. drawChild reads their values on the next pass to position the masks.
            super.dispatchDraw(canvas);
            ((ValueAnimator2)this.leftAnimator).animateTo(this.hasLeftFade, true);
            ((ValueAnimator2)this.rightAnimator).animateTo(this.hasRightFade, true);
            return;
         default: {
            super.dispatchDraw(canvas);
            // The animator result times 255, truncated by the cast, becomes the strip alpha; a
            // result of 0.5 gives 127.
            int topAlpha = (int)(((TimedAnimator)this.leftAnimator).animateTo(false, this.hasLeftFade ? 1.0F : 0.0F) * 255.0F);
            this.leftPaint.setAlpha(topAlpha);
            // Drawn after the children so that the strip covers them.
            canvas.drawRect(0.0F, 0.0F, this.getWidth(), AndroidUtilities.dp(8.0F), this.leftPaint);
            int bottomAlpha = (int)(((TimedAnimator)this.rightAnimator).animateTo(false, !this.hasRightFade ? 0.0F : 1.0F) * 255.0F);
            this.rightPaint.setAlpha(bottomAlpha);
            canvas.save();
            // Shifts the origin to height minus 8dp so that the bottom gradient fills the last
            // 8dp; save and restore undo the shift.
            canvas.translate(0.0F, this.getHeight() - AndroidUtilities.dp(8.0F));
            canvas.drawRect(0.0F, 0.0F, this.getWidth(), AndroidUtilities.dp(8.0F), this.rightPaint);
            canvas.restore();
            return;
         }
      }
   }

   @Override
   public final boolean drawChild(Canvas canvas, View child, long l) {
      switch(this.kind) {
         case 0: {
            float left = child.getX();
            float right = child.getWidth() + left;
            // A child counts as touching an edge when its left is under 10dp or its right is past
            // the measured width minus 10dp. For a 360dp-wide view, a child spanning 300dp to
            // 355dp sets only the right flag.
            boolean leftGradient = left < AndroidUtilities.dp(10.0F);
            boolean rightGradient = right > this.getMeasuredWidth() - AndroidUtilities.dp(10.0F);
            boolean needClip = leftGradient || rightGradient;
            this.hasLeftFade |= leftGradient;
            this.hasRightFade |= rightGradient;
            canvas.save();
            // When either flag is set, the normal draw is clipped to the span from 19dp to width
            // minus 19dp on both sides. The band from 11dp to 19dp is redrawn below only for the
            // flagged edge.
            if (needClip) {
               canvas.clipRect(AndroidUtilities.dp(19.0F), 0, this.getMeasuredWidth() - AndroidUtilities.dp(19.0F), this.getMeasuredHeight());
            }

            // This first draw's result is the one returned; the extra draws below only fill the
            // fade bands.
            boolean result = super.drawChild(canvas, child, l);
            canvas.restore();
            if (leftGradient) {
               float layerLeft = AndroidUtilities.dp(11.0F);
               // An offscreen layer over the band from 11dp to 19dp, between the vertical
               // paddings, receives a second draw of the child, which the DST_IN paint then masks.
               canvas.saveLayer(layerLeft, this.getPaddingTop(), AndroidUtilities.dp(19.0F), this.getMeasuredHeight() - this.getPaddingBottom(), null);
               super.drawChild(canvas, child, l);
               canvas.save();
               float gradientWidth = AndroidUtilities.dp(8.0F);
               // The offset comes from ViewUtils2.mapRange applied to the left animator's current
               // value, so the fade moves as that value animates.
               canvas.translate(ViewUtils2.mapRange(((ValueAnimator2)this.leftAnimator).value, 1.0F, gradientWidth, layerLeft), 0.0F);
               canvas.drawPaint(this.leftPaint);
               canvas.restore();
               // The first restore drops the translation, and the second composites the masked
               // layer onto the canvas.
               canvas.restore();
            }

            if (rightGradient) {
               // The right band follows the same steps, from width minus 19dp to width minus 11dp,
               // with the mapRange arguments in the other order.
               float layerLeft = this.getMeasuredWidth() - AndroidUtilities.dp(19.0F);
               canvas.saveLayer(layerLeft, this.getPaddingTop(), this.getMeasuredWidth() - AndroidUtilities.dp(11.0F), this.getMeasuredHeight() - this.getPaddingBottom(), null);
               super.drawChild(canvas, child, l);
               canvas.save();
               float gradientWidth = AndroidUtilities.dp(8.0F);
               canvas.translate(ViewUtils2.mapRange(1.0F, ((ValueAnimator2)this.rightAnimator).value, gradientWidth, layerLeft), 0.0F);
               canvas.drawPaint(this.rightPaint);
               canvas.restore();
               canvas.restore();
            }

            return result;
         }
         default: {
            return super.drawChild(canvas, child, l);
         }
      }
   }

   @Override
   public final void onMeasure(int widthSpec, int heightSpec) {
      switch (this.kind) {
         case 0: {
            int childCount = this.getChildCount();
            // Width left for content after padding, taken from the measure spec's size.
            int availableWidth = View.MeasureSpec.getSize(widthSpec) - this.getPaddingLeft() - this.getPaddingRight();
            float contentWidth = 0.0F;

            for (int index = 0; index < childCount; ++index) {
               View childAt = this.getChildAt(index);
               if (childAt instanceof BaseFrameLayout2) {
                  contentWidth = ((BaseFrameLayout2)childAt).delegate.getContentWidth() + contentWidth;
               }
            }

            // spread the free space evenly over the children
            float available = availableWidth;
            // Spare width is split evenly and floored: 300 available, 240 content and 4 children
            // give 15 each. The divisor counts every child, even those that are not
            // BaseFrameLayout2. No spare space, or no children, gives 0.
            int additionalWidth = available > contentWidth && childCount > 0 ? (int) Math.floor((available - contentWidth) / childCount) : 0;

            for (int index = 0; index < childCount; ++index) {
               View childAt = this.getChildAt(index);
               if (childAt instanceof BaseFrameLayout2) {
                  ((BaseFrameLayout2)childAt).delegate.setAdditionalWidth(additionalWidth);
               }
            }

            // Runs after the extra widths are set, so the children are measured with them.
            super.onMeasure(widthSpec, heightSpec);
            return;
         }
         default:
            super.onMeasure(widthSpec, heightSpec);
            return;
      }
   }

   @Override
   public final void onScrolled(int dx, int dy) {
      switch (this.kind) {
         case 1: {
            super.onScrolled(dx, dy);
            boolean canScrollUp = this.canScrollVertically(-1);
            boolean canScrollDown = this.canScrollVertically(1);
            // Redraws only when a flag changes, and the new flags become the target alphas in
            // dispatchDraw.
            if (canScrollUp != this.hasLeftFade || canScrollDown != this.hasRightFade) {
               this.hasLeftFade = canScrollUp;
               this.hasRightFade = canScrollDown;
               this.invalidate();
            }
            return;
         }
         default:
            super.onScrolled(dx, dy);
            return;
      }
   }
}
