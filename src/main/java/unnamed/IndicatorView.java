/*
 * Draws a thin rounded bar across the middle third of its width with the shared handle paint,
 * measures 18dp tall, and hides itself from accessibility.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ThemePaints;

public final class IndicatorView extends View {
   
   public final RectF rect = new RectF();
   
   public IndicatorView(Activity context) {
      super(context);
      setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
   }
   
   @Override
   public final void onDraw(Canvas canvas) {
      // Small bar centred in the middle third of the width.
      int width = getMeasuredWidth() / 3, x = width, y = AndroidUtilities.dp(8);
      // For example, a measured width of 300 draws from x 100 to 200 and from dp(8) to dp(10)
      // vertically. The 1dp radius on a 2dp-tall bar rounds its ends fully.
      float x2 = x, y2 = AndroidUtilities.dp(10);
      rect.set(x2, y, x + width, y2);
      canvas.drawRoundRect(rect, AndroidUtilities.dp(1), AndroidUtilities.dp(1), ThemePaints.handlePaint);
   }
   
   @Override
   public final void onMeasure(int x, int y) {
      // The width comes from the spec size whatever its mode, while the height is fixed.
      setMeasuredDimension(MeasureSpec.getSize(x), AndroidUtilities.dp(18));
   }
}
