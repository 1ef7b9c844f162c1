/*
 * Single-method callback that draws onto a supplied Canvas.
 */
package unnamed;

import android.graphics.Canvas;

public interface CanvasDrawable {
   void draw(Canvas canvas);
}
