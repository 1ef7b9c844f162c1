package unnamed;

import android.graphics.Bitmap;

/**
 * Works on a bitmap and answers the result: a changed bitmap, or a value read from it.
 */
public interface BitmapProcessor {
    Object processBitmap(Bitmap bitmap);
}
