/*
 * Draws a white check mark that animates between unchecked and checked. setChecked sets the target
 * state, and each draw call moves progress toward it according to the time since the last frame.
 * While progress is between 0 and 1, draw invalidates itself and the host view so that frames keep
 * coming. Progress drives the translation and rotation, and Theme.checkDrawer draws the mark
 * twice, the second time mirrored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnimationUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class CheckmarkDrawable extends Drawable {
  public int alpha = 255;
  
  public boolean checked;
  
  public float animDuration = 300.0F;
  
  public final Paint paint;
  
  public final int size;
  
  public float progress;
  
  public View hostView;
  
  public long lastFrameTime;
  
  public CheckmarkDrawable(int size) {
    this.size = AndroidUtilities.dp(size);
    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
    this.paint = new Paint(1);
    this.paint.setColor(Color.WHITE);
  }
  
  public final void setChecked(boolean checked, boolean animated) {
    if (this.checked != checked) {
      this.checked = checked;
      // Without animation, progress jumps to the end state, so draw has nothing left to step.
      if (!animated)
        this.progress = checked ? 1.0F : 0.0F; 
      // Resetting the frame clock here keeps the first frame after a toggle from counting the idle
      // time before it.
      this.lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
      invalidateSelf();
    } 
  }
  
  @Override
  public final void draw(Canvas canvas) {
    long now = AnimationUtils.currentAnimationTimeMillis();
    long progressDiff = now - this.lastFrameTime;
    this.lastFrameTime = now;
    // Long gaps are capped at 16 ms, so after a 200 ms stall progress moves only 16/300, about
    // 0.053, instead of jumping.
    if (progressDiff > 18L)
      progressDiff = 16L; 
    if (this.checked && this.progress < 1.0F) {
      this.progress += (float)progressDiff / this.animDuration;
      if (this.progress >= 1.0F) {
        this.progress = 1.0F;
      } else {
        if (this.hostView != null)
          this.hostView.invalidate(); 
        invalidateSelf();
      } 
    } else if (!this.checked && this.progress > 0.0F) {
      this.progress -= (float)progressDiff / this.animDuration;
      if (this.progress <= 0.0F) {
        this.progress = 0.0F;
      } else {
        if (this.hostView != null)
          this.hostView.invalidate(); 
        invalidateSelf();
      } 
    } 
    Rect rect = getBounds();
    if (this.alpha == 255) {
      canvas.save();
    } else {
      // A partly transparent drawable draws into a layer with that alpha, so both strokes fade
      // together.
      canvas.saveLayerAlpha(rect.left, rect.top, rect.right, rect.bottom, this.alpha, 31);
    } 
    canvas.translate(Interpolation2.mapRange(1.0F, this.progress, AndroidUtilities.dp(1.0F), rect.centerX()), rect.centerY());
    float reactionAnimationTime = 500.0F * this.progress;
    // The angle is based on time = 500 × progress. Below 100 it eases from 0 to -5 degrees, from
    // 100 to 484 it eases from -5 to 90, and after that it holds at 90. For example, progress 0.5
    // gives 250, and the interpolator is fed (250-100)/384 ≈ 0.39.
    float reactionAnimationAngle = (reactionAnimationTime < 100.0F) ? (-5.0F * Interpolators2.DEFAULT.getInterpolation(reactionAnimationTime / 100.0F)) : ((reactionAnimationTime < 484.0F) ? (-5.0F + 95.0F * Interpolators2.DEFAULT.getInterpolation((reactionAnimationTime - 100.0F) / 384.0F)) : 90.0F);
    // With size equal to dp(28), this scales by 1.45 horizontally and 1.5 vertically.
    canvas.scale(this.size * 1.45F / AndroidUtilities.dp(28.0F), this.size * 1.5F / AndroidUtilities.dp(28.0F));
    canvas.rotate(reactionAnimationAngle);
    if (Theme.checkDrawer != null) {
      Theme.checkDrawer.draw(canvas, this.paint, reactionAnimationTime);
      canvas.scale(1.0F, -1.0F);
      Theme.checkDrawer.draw(canvas, this.paint, reactionAnimationTime);
    } 
    canvas.restore();
  }
  
  @Override
  public final int getIntrinsicHeight() {
    return this.size;
  }
  
  @Override
  public final int getIntrinsicWidth() {
    return this.size;
  }
  
  @Override
  public final int getOpacity() {
    // -2 is PixelFormat.TRANSLUCENT.
    return -2;
  }
  
  @Override
  public final void setAlpha(int alpha) {
    this.alpha = alpha;
  }
  
  @Override
  public final void setColorFilter(ColorFilter colorFilter) {
    this.paint.setColorFilter(colorFilter);
  }
}
