package unnamed;

import android.graphics.Bitmap;

/** Gives the bitmap of a widget canvas by id, so one canvas can draw another. */
public interface CanvasBitmapSource {
    Bitmap canvasBitmap(int id);
}
