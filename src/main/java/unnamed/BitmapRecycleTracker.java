/*
 * Reports whether a bitmap differs from the last one recorded, comparing both identity and
 * generation id, and holds it only weakly so the tracker does not keep it alive.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

public final class BitmapRecycleTracker {

    public boolean dirty = true;

    public WeakReference<Bitmap> bitmapRef;
    public long generationId;

    public boolean differsFrom(Bitmap activeBitmap) {
        // A dirty tracker, or a different or collected referent, always counts as a change.
        if (dirty || (bitmapRef == null ? null : bitmapRef.get()) != activeBitmap) {
            return true;
        }
        // Null or recycled bitmaps are recorded as generation 0, so they match only a snapshot of
        // 0.
        return activeBitmap == null || activeBitmap.isRecycled()
                ? generationId != 0
                : generationId != activeBitmap.getGenerationId();
    }

    public void recordBitmap(Bitmap bitmap) {
        this.bitmapRef = bitmap == null ? null : new WeakReference<>(bitmap);
        this.generationId = bitmap == null || bitmap.isRecycled()
                ? 0
                : bitmap.getGenerationId();
        this.dirty = false;
    }

}
