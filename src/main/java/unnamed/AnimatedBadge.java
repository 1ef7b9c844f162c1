/*
 * Draws badge graphics in one of two modes, chosen by the constructor. The RenderHost constructor
 * prepares a rounded-corner mask that getBitmap serves. The sz constructor prepares a counter
 * drawable, a label drawable, a 300 ms animator and an icon, which draw uses. The Object-typed
 * fields are cast differently in each path, so getBitmap works only on mask instances and draw
 * only on badge instances; the other call throws ClassCastException. getBitmap caches one bitmap
 * per size and background color, and draw composites counter, label, icon and edge fade inside one
 * alpha layer.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class AnimatedBadge {
   /**
    * In the mask path canvas, bitmap, paint and rectF hold the Canvas, the Bitmap, the clearing
    * Paint and its bounds. In the badge path they hold the label drawable, the counter drawable,
    * the icon Drawable and a TimedAnimator.
    */
   public Object canvas;
   public final Object paint;
   public Object bitmap;
   public final Object owner;
   public final Object rectF;
   /**
    * In the mask path this holds the size key of the current bitmap. The badge path never assigns
    * it, so it stays 0 there, and draw passes it to ColorUtils2.blend as a color.
    */
   public int count;
   /**
    * In the mask path, true forces the first getBitmap call to build a bitmap. In the badge path
    * it is the target handed to the icon animator.
    */
   public boolean cachedColor;
   /**
    * Holds the last color used: the background baked into the mask, or the text color whose filter
    * is on the icon.
    */
   public int currentAccount;

   // Rounded-corner mask: a clear paint punched into a filled bitmap.
   public AnimatedBadge(RenderHost owner) {
      this.rectF = new RectF();
      // CLEAR mode makes every pixel this paint covers transparent, which is how the rounded
      // rectangle is cut out of the filled bitmap.
      this.paint = new Paint(1);
      this.count = 0;
      this.cachedColor = true;
      ((Paint)this.paint).setColor(0);
      ((Paint)this.paint).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
      this.owner = owner;
   }

   // Animated counter and label drawn over a host view.
   public AnimatedBadge(sz owner) {
      this.owner = owner;

      BaseDrawable countDrawable = new BaseDrawable(true, true, true);
      countDrawable.enabled = true;
      countDrawable.setTextSize(AndroidUtilities.dp(18.33F));
      countDrawable.moveFactor = 0.6F;
      countDrawable.setTypeface(AndroidUtilities.defaultTypeface());
      countDrawable.setCenter(false);
      countDrawable.setCallback(owner);
      countDrawable.maxWidth = 9999999;
      this.bitmap = countDrawable;

      BaseDrawable iconDrawable = new BaseDrawable(true, true, true);
      iconDrawable.enabled = true;
      iconDrawable.setTextSize(AndroidUtilities.dp(14.0F));
      iconDrawable.setCenter(false);
      iconDrawable.setCallback(owner);
      iconDrawable.maxWidth = 9999999;
      this.canvas = iconDrawable;

      this.rectF = new TimedAnimator(owner, 0L, 300L, Interpolators2.DEFAULT);
      this.cachedColor = false;
      // mutate() gives this instance its own drawable state, so the color filter and alpha set in
      // draw do not change other users of the same resource.
      this.paint = owner.getContext().getResources().getDrawable(2131233314).mutate();
   }

   public final Bitmap getBitmap(int height, int width) {
      Paint paint = (Paint)this.paint;
      RectF rect = (RectF)this.rectF;
      int color = Theme.getColor(Theme.keyBackground, (RenderHost)this.owner);

      // The bitmap is rebuilt when the size key changes; otherwise only repainted on a color change.
      int key = height + (width << 10);
      if (key == this.count && !this.cachedColor) {
         if (color != this.currentAccount) {
            Canvas bitmapCanvas = (Canvas)this.canvas;
            // SRC mode overwrites every old pixel, including the transparent rounded area, before
            // the mask is cut again.
            if (bitmapCanvas != null && this.bitmap != null) {
               this.currentAccount = color;
               bitmapCanvas.drawColor(color, PorterDuff.Mode.SRC);
               ((Canvas)this.canvas).drawRoundRect(rect, (float)AndroidUtilities.dp(6.0F), (float)AndroidUtilities.dp(6.0F), paint);
            }
         }
      } else {
         this.cachedColor = false;
         this.count = key;
         // width and height must be positive, or createBitmap throws IllegalArgumentException.
         this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         this.canvas = new Canvas((Bitmap)this.bitmap);
         rect.set(0.0F, 0.0F, (float)width, (float)height);
         Canvas bitmapCanvas = (Canvas)this.canvas;
         this.currentAccount = color;
         bitmapCanvas.drawColor(color);
         ((Canvas)this.canvas).drawRoundRect(rect, (float)AndroidUtilities.dp(6.0F), (float)AndroidUtilities.dp(6.0F), paint);
      }

      return (Bitmap)this.bitmap;
   }

   /**
    * Draws into a width by height box at the canvas origin. host.tempRect is reused as scratch
    * bounds, first for the layer and then for the fade strip.
    */
   public final void draw(Canvas canvas, float width, float height, float alpha) {
      Drawable icon = (Drawable)this.paint;
      sz host = (sz)this.owner;
      RectF rect = host.tempRect;
      rect.set(0.0F, 0.0F, width, height);
      // Alpha 0..1 becomes a layer alpha of 0..255, so 0.5 gives 127. Everything drawn until the
      // final restore lands in this layer, so opacity applies to all parts together.
      canvas.saveLayerAlpha(rect, (int)(alpha * 255.0F), 31);

      BaseDrawable countDrawable = (BaseDrawable)this.bitmap;
      float countProgress = countDrawable.getProgress();
      BaseDrawable textDrawable = (BaseDrawable)this.canvas;
      Paint textPaint = textDrawable.textPaint;
      // The product means the layout moves only as far as both animations have advanced: 0.5 and
      // 0.8 give 0.4.
      float progress = textDrawable.getProgress() * countProgress;

      // Counter: moves up and shrinks while the label animates in.
      canvas.save();
      float countOffset = -AndroidUtilities.dp(1.0F);
      float countShift = 0.82F * height;
      canvas.translate(0.0F, ViewUtils2.mapRange(1.0F, host.scale, countShift, countOffset));
      canvas.translate(0.0F, -AndroidUtilities.dp(4.0F) * progress);
      float hostScale = host.scale;
      // At progress 1 and host scale 1, the counter is drawn at 0.86 scale and 4dp higher.
      // host.scale multiplies the scale factor.
      float countScale = AndroidUtilities.lerp(1.0F, 0.86F, progress) * hostScale;
      canvas.scale(countScale, countScale, 0.0F, 0.0F);
      countDrawable.setTextBounds(0.0F, 0.0F, width, height);
      countDrawable.draw(canvas);
      canvas.restore();

      // This value drives three things below: the icon's opacity, the text color blend, and a left
      // inset of 20dp times the value.
      float iconAlpha = ((TimedAnimator)this.rectF).animateTo(this.cachedColor);

      // Label with an optional leading icon.
      canvas.save();
      float textOffset = -AndroidUtilities.dp(1.0F);
      // With host scale 1 the first term is zero, so at progress 1 textTop is -1dp and textBottom
      // is 13dp.
      float textTop = (1.0F - host.scale) * countShift * progress + textOffset;
      float textBottom = AndroidUtilities.dp(14.0F) * progress + textTop;
      canvas.translate(0.0F, ResourceUtils2.computeLinearValue(1.0F, progress, AndroidUtilities.dp(4.0F), textBottom));
      float textHostScale = host.scale;
      // The label scale runs from 1.15 at progress 0 to 0.9 at progress 1, times host.scale.
      float textScale = AndroidUtilities.lerp(1.15F, 0.9F, progress) * textHostScale;
      canvas.scale(textScale, textScale, 0.0F, 0.0F);
      textDrawable.setTextColor(ColorUtils2.blend(iconAlpha, this.count, Theme.getColor(null, Theme.keyText, false)));
      if (iconAlpha > 0.0F) {
         // The filter is rebuilt only when the text color changes, and currentAccount caches the
         // last color applied.
         if (this.currentAccount != textPaint.getColor()) {
            icon.setColorFilter(new PorterDuffColorFilter(this.currentAccount = textPaint.getColor(), PorterDuff.Mode.SRC_IN));
         }

         icon.setAlpha((int)(iconAlpha * 255.0F));
         // Places a 16dp square at the left edge, centered vertically. With height 40 px and 16dp
         // equal to 16 px, the bounds are 0,12 to 16,28.
         icon.setBounds(0, (int)(height - (float)AndroidUtilities.dp(16.0F)) / 2, AndroidUtilities.dp(16.0F), (int)((float)AndroidUtilities.dp(16.0F) + height) / 2);
         icon.draw(canvas);
      }

      // The label starts after the icon: 20dp in when the icon is fully shown, 0 when it is
      // hidden.
      textDrawable.setTextBounds((float)AndroidUtilities.dp(20.0F) * iconAlpha, 0.0F, width, height);
      textDrawable.draw(canvas);
      canvas.restore();

      // Fade out the right edge.
      rect.set(width - (float)AndroidUtilities.dp(12.0F), 0.0F, width, height);
      host.edgeFade.draw(canvas, rect, 2, 1.0F);
      // Pops the saveLayerAlpha layer, which applies the alpha to everything drawn since.
      canvas.restore();
   }
}
