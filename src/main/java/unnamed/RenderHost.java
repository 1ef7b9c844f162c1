/*
 * Interface a renderer uses to query its host for a colour filter, keyed drawables and paints,
 * per-index item sizes and offsets, and state flags, and through which it sets size and draws
 * labels.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public interface RenderHost {
   ColorFilter getColorFilter();

   Drawable getDrawable(String key);

   int getItemHeight(int index);

   int getItemWidth(int index);

   int getOffset(int index);

   Paint getPaint(String key);

   boolean isEnabled();

   boolean isFinished();

   boolean isHorizontal();

   void setSize(int width, int height);

   void drawLabel(float x, float y, int width, int height);
}
