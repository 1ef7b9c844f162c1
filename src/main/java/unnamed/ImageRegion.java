/*
 * Mutable holder that pairs a bitmap with a rectangle's left, top, width and height.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageRegion {
    public int left, top, width, height;
    public Bitmap bitmap;

    public ImageRegion() {
    }
}
