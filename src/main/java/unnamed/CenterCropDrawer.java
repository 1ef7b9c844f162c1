/*
 * Draws a bitmap into a rectangle through a clamped BitmapShader, scaled to fill viewWidth by
 * viewHeight and centered. setBitmap and setSize rebuild the base matrix, and drawBitmap offsets a
 * copy of it to the rectangle's top-left corner before filling the rectangle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * ColorSource, рисующий Bitmap через BitmapShader с масштабированием center-crop.
 */
public final class CenterCropDrawer implements ColorSource {
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  public final Matrix matrix = new Matrix();
  public final Matrix localMatrix = new Matrix();
  public Bitmap bitmap;
  public Bitmap cachedBitmap;
  public BitmapShader shader;

  public int viewWidth;
  public int viewHeight;

  {
    paint.setFilterBitmap(true);
  }

  public final void setBitmap(Bitmap bitmap) {
    // Passing the same instance again keeps the existing shader; passing null clears it, so
    // drawBitmap then draws nothing.
    if (this.bitmap == bitmap) return;
    this.bitmap = bitmap;
    paint.setShader(null);
    shader = null;
    if (bitmap != null) {
      paint.setShader(shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
      updateMatrix();
    }
  }

  public final void setSize(int width, int height) {
    if (viewWidth == width && viewHeight == height) return;
    viewWidth = width;
    viewHeight = height;
    updateMatrix();
  }

  /**
   * Строит матрицу CENTER_CROP: масштаб по большей стороне и центрирование.
   */
  public final void updateMatrix() {
    if (bitmap == null) {
      matrix.reset();
      return;
    }
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    matrix.reset();
    // If any size is zero the matrix stays identity and the bitmap is drawn unscaled. Example: a
    // 200x100 bitmap in a 100x100 view gives scale max(0.5, 1.0) = 1, an x shift of (100 - 200) /
    // 2 = -50 and a y shift of 0, which shows the middle 100 columns.
    if (width > 0 && height > 0 && viewWidth > 0 && viewHeight > 0) {
      float scale = Math.max((float) viewWidth / width, (float) viewHeight / height);
      matrix.setScale(scale, scale);
      matrix.postTranslate((viewWidth - width * scale) * 0.5F, (viewHeight - height * scale) * 0.5F);
    }
  }

  @Override
  public final void drawBitmap(float left, float top, float right, float bottom, Canvas canvas) {
    if (bitmap == null || bitmap.isRecycled() || shader == null) return;

    // Working on a copy keeps per-draw offsets out of the base matrix, so repeated draws do not
    // pile up translation.
    localMatrix.set(matrix);
    localMatrix.postTranslate(left, top);
    shader.setLocalMatrix(localMatrix);
    canvas.drawRect(left, top, right, bottom, paint);
  }
}
