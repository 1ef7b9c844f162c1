/*
 * Contract for a bitmap cache: measuring a bitmap, clearing, trimming.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCache {
   int sizeOf(Bitmap bitmap);

   void clearCache();

   void trimToSize();
}
