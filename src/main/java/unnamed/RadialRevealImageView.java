/*
 * An ImageView that, after setCenterAndMode, draws into an offscreen layer its own image and, if
 * set, an anchor view's drawable at the anchor's window position. It then masks that layer with a
 * radial gradient whose size follows radius. The default mode keeps only the inside of the circle,
 * and the inverted mode cuts a hole there. setRadius redraws at once. Until setCenterAndMode has
 * created the gradient, the view draws like a plain ImageView. The static fillPixelsUnderImage
 * paints over an image's area in a bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;

public final class RadialRevealImageView extends ImageView {
   public static final TypedProperty RADIUS_PROPERTY = new TypedProperty(Float.class, "radius", (byte)4);
   /**
    * While this is null, onDraw draws the view as a plain ImageView. It is created once and then
    * reused.
    */
   public RadialGradient gradient;
   public boolean inverted;
   public AnimatedDrawable4 anchorView;
   public float radius;
   public float centerX;
   public float centerY;
   public ColorFilter anchorColorFilter;
   /**
    * Flag 1 is Paint.ANTI_ALIAS_FLAG. The shader and transfer mode are set in setCenterAndMode.
    */
   public final Paint paint = new Paint(1);
   public final Matrix matrix = new Matrix();
   /**
    * These buffers are reused on every draw so onDraw does not allocate.
    */
   public final int[] anchorLocation = new int[2];
   public final int[] selfLocation = new int[2];

   public RadialRevealImageView(Context context) {
      super(context);
   }

   // Fills the image's area in the bitmap row by row with the pixel just left of it.
   public static void fillPixelsUnderImage(Bitmap bitmap, View container, AnimatedDrawable4 image) {
      Drawable drawable = image.getDrawable();
      // Does nothing without a drawable, when the view is detached, or when the bitmap is
      // immutable, since setPixels needs a mutable bitmap.
      if (drawable != null && image.isAttachedToWindow() && bitmap.isMutable()) {
         int[] location = new int[2];
         RectF bounds = new RectF(drawable.getBounds());
         // Bounds go through the image matrix, then into window coordinates with padding, then
         // into container coordinates when a container is given.
         image.getImageMatrix().mapRect(bounds);
         image.getLocationInWindow(location);
         bounds.offset((float)location[0] + (float)image.getPaddingLeft(), (float)location[1] + (float)image.getPaddingTop());
         if (container != null) {
            container.getLocationInWindow(location);
            bounds.offset((float)-location[0], (float)-location[1]);
         }

         // The area grows one pixel on each side and is clamped to the bitmap. left is at least 1
         // so column left-1 exists. Bounds from 10.3 to 20.2 give columns 9 to 22.
         int left = Math.max(1, (int)Math.floor((double)bounds.left) - 1);
         int right = Math.min(bitmap.getWidth(), (int)Math.ceil((double)bounds.right) + 1);
         int top = Math.max(0, (int)Math.floor((double)bounds.top) - 1);
         int bottom = Math.min(bitmap.getHeight(), (int)Math.ceil((double)bounds.bottom) + 1);
         if (left < right && top < bottom) {
            int[] row = new int[right - left];

            for(int y = top; y < bottom; ++y) {
               // Each row is filled with that row's color taken just outside the area.
               Arrays.fill(row, bitmap.getPixel(left - 1, y));
               bitmap.setPixels(row, 0, row.length, left, y, row.length, 1);
            }

         }
      }
   }

   public final void setAnchor(AnimatedDrawable4 anchorView, ColorFilter colorFilter) {
      this.anchorView = anchorView;
      this.anchorColorFilter = colorFilter;
   }

   public final void setCenterAndMode(float centerX, float centerY, boolean inverted) {
      this.centerX = centerX;
      this.centerY = centerY;
      this.inverted = inverted;
      if (this.gradient == null) {
         Shader.TileMode tileMode = Shader.TileMode.CLAMP;
         // A gradient of radius 100 at the origin, opaque black (-16777216 is 0xFF000000) out to
         // 0.6, then fading to transparent. onDraw scales and moves it.
         this.gradient = new RadialGradient(0.0F, 0.0F, 100.0F, new int[]{-16777216, -16777216, 0}, new float[]{0.0F, 0.6F, 1.0F}, tileMode);
         this.paint.setShader(this.gradient);
      }

      PorterDuff.Mode mode;
      // DST_IN keeps the layer only where the gradient is opaque, giving a circle reveal. DST_OUT
      // removes it there, giving a hole.
      if (inverted) {
         mode = PorterDuff.Mode.DST_OUT;
      } else {
         mode = PorterDuff.Mode.DST_IN;
      }

      this.paint.setXfermode(new PorterDuffXfermode(mode));
   }

   @Override
   public final void onDraw(Canvas canvas) {
      if (this.gradient == null) {
         super.onDraw(canvas);
      } else {
         // Without inversion, a radius below 1 would leave nothing visible, so nothing is drawn.
         // Inverted mode still draws everything.
         if (this.radius < 1.0F && !this.inverted) {
            return;
         }

         Paint paint = this.paint;
         // The separate layer makes the transfer mode mask only this view's drawing, not what lies
         // beneath it.
         int saveCount = canvas.saveLayer(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(), (Paint)null);
         super.onDraw(canvas);
         AnimatedDrawable4 anchor = this.anchorView;
         Drawable drawable;
         if (anchor != null) {
            drawable = anchor.getDrawable();
         } else {
            drawable = null;
         }

         if (drawable != null && this.anchorView.isAttachedToWindow()) {
            this.anchorView.getLocationInWindow(this.anchorLocation);
            this.getLocationInWindow(this.selfLocation);
            ColorFilter previousFilter = drawable.getColorFilter();
            canvas.save();
            // The offset is the difference between the two window locations plus the anchor's
            // padding. With the anchor's image matrix applied, the drawable lands where the anchor
            // shows it.
            float dx = (float)(this.anchorLocation[0] - this.selfLocation[0]) + (float)this.anchorView.getPaddingLeft();
            float dy = (float)(this.anchorLocation[1] - this.selfLocation[1]) + (float)this.anchorView.getPaddingTop();
            canvas.translate(dx, dy);
            canvas.concat(this.anchorView.getImageMatrix());
            // The drawable's own filter is saved and restored, because the anchor view draws the
            // same drawable too.
            drawable.setColorFilter(this.anchorColorFilter);
            drawable.draw(canvas);
            drawable.setColorFilter(previousFilter);
            canvas.restore();
            // A running animation asks for another frame, so the copy keeps pace with the anchor.
            if (drawable instanceof Animatable && ((Animatable)drawable).isRunning()) {
               this.invalidate();
            }
         }

         float radius = this.radius;
         if (radius >= 1.0F) {
            // The scale maps the 100-unit gradient to the radius, so radius 250 gives scale 2.5,
            // centered at centerX and centerY.
            float scale = radius / 100.0F;
            Matrix matrix = this.matrix;
            matrix.setScale(scale, scale);
            matrix.postTranslate(this.centerX, this.centerY);
            this.gradient.setLocalMatrix(matrix);
            canvas.drawRect(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(), paint);
         }

         // Restoring the layer draws the masked result onto the canvas.
         canvas.restoreToCount(saveCount);
      }
   }

   public void setRadius(float radius) {
      this.radius = radius;
      this.invalidate();
   }
}
