/*
 * Callback interface that receives a Bitmap once it has been produced.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapConsumer {
   void onBitmapReady(Bitmap bitmap);
}
