/*
 * Magnifier view for picking a colour from a bitmap. The touch point is stored as fractions of the
 * view's width and height. Each onDraw maps that point onto the bitmap, samples the pixel there
 * and draws a circular loupe: an 8x8 pixel patch enlarged, a ring in the sampled colour, a border,
 * a pixel grid and a box around the centre cell. Lifting the finger starts the hide animation with
 * true, and a cancel starts it with false. Detaching resets the host's picker state and recycles
 * the bitmap.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

public abstract class ColorPickerView extends View {
   public Bitmap sourceBitmap;
   public Paint ringPaint;
   public Paint borderPaint;
   public Paint gridPaint;
   public RectF dstRect;
   public Rect srcRect;
   public Path clipPath;
   public ResultConsumer colorListener;
   public boolean animating;
   public int pickedColor;
   /**
    * Touch position as a fraction of the view size. It lies in 0..1 inside the view but can fall
    * outside it when the finger leaves, so the bitmap lookup clamps it.
    */
   public float touchX;
   public float touchY;
   /**
    * Read by onDraw as both the layer alpha and the zoom. At 1 the loupe is drawn opaque and at
    * full size.
    */
   public float progress;

   public ColorPickerView(Context context) {
      super(context);
   }

   public void setColorListener(ResultConsumer resultcallback) {
      this.colorListener = resultcallback;
   }

   /**
    * The animating flag lets only one hide animation start; it is not cleared here. The animator
    * runs from 1 to 0 over 150 ms, and the save flag is handed to the end listener.
    */
   public final void animateHide(final boolean save) {
      if (animating) {
         return;
      }
      animating = true;
      ValueAnimator anim = ValueAnimator.ofFloat(1, 0).setDuration(150);
      anim.setInterpolator(Interpolators2.DEFAULT);
      anim.addUpdateListener(new AnimationUpdateListener2(this, (byte) 11));
      anim.addListener(new HideOnEndListener(this, save, (byte) 24));
      anim.start();
   }

   @Override
   public final void onDetachedFromWindow() {
      // The cast requires the instance to be a ColorPickerOverlayView, or a ClassCastException is
      // thrown. After this the bitmap is null, so onDraw must not run again.
      super.onDetachedFromWindow();
      ((ColorPickerOverlayView) this).host.pickerState.reset();
      sourceBitmap.recycle();
      sourceBitmap = null;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The loupe radius is 20% of the shorter side. For example, a 500x800 view gives 100 px.
      float size = (float) Math.min(getWidth(), getHeight()) * 0.2F;
      float x = touchX * (float) getWidth();
      float y = touchY * (float) getHeight();
      // Bitmap pixel under the finger. For example, touchX 0.5 on a 1000 px wide bitmap gives 500;
      // touchX 1.0 gives 1000, which is clamped to 999 for getPixel.
      int br = Math.round(touchX * (float) this.sourceBitmap.getWidth());
      int b = Math.round(touchY * (float) this.sourceBitmap.getHeight());
      pickedColor =
         this.sourceBitmap.getPixel(Utilities.clamp(br, this.sourceBitmap.getWidth() - 1, 0), Utilities.clamp(b, this.sourceBitmap.getHeight() - 1, 0));
      this.ringPaint.setColor(pickedColor);
      // A translucent layer is used whenever the animation is below 1. At exactly 1 a
      // plain save is made.
      if (progress != 1.0F) {
         AndroidUtilities.tempRect.set(x - size, y - size, x + size, y + size);
         canvas.saveLayerAlpha(AndroidUtilities.tempRect, (int) (progress * 255.0F), Canvas.ALL_SAVE_FLAG);
      } else {
         canvas.save();
      }
      // Zoom runs from 0.5 at progress 0 to 1 at progress 1, pivoting on the touch point, so the
      // loupe shrinks toward the finger as it hides.
      float propScale = 0.5F + 0.5F * progress;
      canvas.scale(propScale, propScale, x, y);
      clipPath.rewind();
      clipPath.addCircle(x, y, size, Path.Direction.CW);
      canvas.clipPath(clipPath);
      // An 8x8 pixel patch centred on the sampled pixel is stretched over the loupe diameter, so
      // each source pixel spans size/4 and is clipped to the circle.
      srcRect.set(br - 4, b - 4, br + 4, b + 4);
      dstRect.set(x - size, y - size, x + size, y + size);
      canvas.drawBitmap(sourceBitmap, srcRect, dstRect, null);
      // Each inset is half a stroke width, so the ring and the border are drawn fully inside the
      // loupe edge and side by side without overlapping.
      size -= ringPaint.getStrokeWidth() / 2.0F;
      canvas.drawCircle(x, y, size, ringPaint);
      size -= ringPaint.getStrokeWidth() / 2.0F + borderPaint.getStrokeWidth() / 2.0F;
      canvas.drawCircle(x, y, size, borderPaint);
      size -= borderPaint.getStrokeWidth() / 2.0F;
      clipPath.rewind();
      clipPath.addCircle(x, y, size, Path.Direction.CW);
      canvas.clipPath(clipPath);
      // One eighth of the inner diameter, one cell per source pixel column in the patch.
      float step = size * 2.0F / 8.0F;
      clipPath.rewind();

      // Offsets from -3.5 to 3.5 give 8 lines in each direction. The centre therefore falls midway
      // between two lines rather than on one.
      for (float i = -3.5F; i < 4.5F; ++i) {
         clipPath.moveTo(x + step * i, y - size);
         clipPath.lineTo(x + step * i, y + size);
      }

      for (float i = -3.5F; i < 4.5F; ++i) {
         clipPath.moveTo(x - size, y + step * i);
         clipPath.lineTo(x + size, y + step * i);
      }

      canvas.drawPath(clipPath, gridPaint);
      // After halving, the box spans plus or minus half a cell, so it outlines exactly the centre
      // cell between the lines at -0.5 and 0.5.
      step /= 2.0F;
      dstRect.set(x - step, y - step, x + step, y + step);
      canvas.drawRoundRect(dstRect, AndroidUtilities.dp(1.0F), AndroidUtilities.dp(1.0F), borderPaint);
      canvas.restore();
   }

   @Override
   public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      // Zero sizes are skipped to avoid dividing by zero, as is the first layout.
      if (width != 0 && height != 0 && oldWidth != 0 && oldHeight != 0 && isLaidOut()) {
         // Converts the fraction so the absolute pixel position stays put. For example, 0.5 of 400
         // px (x=200) becomes 0.25 when the width grows to 800.
         touchX = touchX * (float) oldWidth / (float) width;
         touchY = touchY * (float) oldHeight / (float) height;
      }
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      switch (event.getActionMasked()) {
         case MotionEvent.ACTION_DOWN:
            touchX = event.getX() / (float) getWidth();
            touchY = event.getY() / (float) getHeight();
            invalidate();
            // Keeps the parent from taking over the gesture, for example to scroll, while the user
            // drags.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
         case MotionEvent.ACTION_MOVE:
            touchX = event.getX() / (float) getWidth();
            touchY = event.getY() / (float) getHeight();
            invalidate();
            return true;
         case MotionEvent.ACTION_UP:
            animateHide(true);
            return true;
         case MotionEvent.ACTION_CANCEL:
            animateHide(false);
            return true;
      }
      // Every other action is also consumed.
      return true;
   }
}
