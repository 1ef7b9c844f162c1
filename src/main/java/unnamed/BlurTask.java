/*
 * Downscales two source bitmaps held in a shared DrawingCache to one fifteenth of their size,
 * blurs them and draws them into cached target bitmaps, then posts a completion callback to the UI
 * thread. The caller sets width and height before running: both layers share the width, layer 0
 * takes its height from cache.firstHeight and layer 1 from height. Target bitmaps and canvases are
 * reused across runs and rebuilt only when the scaled size changes. The cancelled flag is checked
 * after each layer, and once it is seen set the callback is never posted.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;

public final class BlurTask implements Runnable {

    public int width;
    public int height;
    /**
     * Read after each layer is drawn; when true, run returns without posting the UI callback.
     */
    public boolean cancelled;
    public final DrawingCache drawingCache;

    public BlurTask(DrawingCache cache) {
        this.drawingCache = cache;
    }

    @Override
    public void run() {
        DrawingCache cache = this.drawingCache;
        Paint paint = cache.paint;

        // ensure bitmaps exist
        if (cache.bitmaps == null) {
            cache.bitmaps = new Bitmap[2];
            cache.canvases = new Canvas[2];
        }

        // One fifteenth of the full width, truncated: a width of 1080 gives 72, and any width
        // under 15 gives 0.
        int scaledWidth = (int) (width / 15.0f);

        for (int i = 0; i < 2; i++) {
            // Layer 0 uses cache.firstHeight and layer 1 uses height; a height of 300 scales to
            // 20.
            int scaledHeight = (int) ((i == 0 ? cache.firstHeight : height) / 15.0f);

            // recreate bitmap if size mismatch
            Bitmap currentBitmap = cache.bitmaps[i];
            if (currentBitmap != null) {
                // A bitmap of the wrong size is recycled and nulled so that the next step
                // allocates one at the new size.
                if (currentBitmap.getHeight() != scaledHeight || cache.bitmaps[i].getWidth() != scaledWidth) {
                    if (cache.bitmaps[i] != null) {
                        cache.bitmaps[i].recycle();
                        cache.bitmaps[i] = null;
                    }
                }
            }

            System.currentTimeMillis();

            // create missing bitmap + canvas lazily
            if (cache.bitmaps[i] == null) {
                try {
                    // The canvas scale maps source pixels onto the smaller target, so drawing the
                    // source at 0,0 fills it: a 1080-wide source into a 72-wide target scales by
                    // 1/15.
                    cache.bitmaps[i] = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                    cache.canvases[i] = new Canvas(cache.bitmaps[i]);
                    cache.canvases[i].scale(
                            (float) scaledWidth / cache.sources[i].getWidth(),
                            (float) scaledHeight / cache.sources[i].getHeight()
                    );
                } catch (Throwable e) {
                    // Allocation can fail, for example on low memory, or because
                    // Bitmap.createBitmap rejects a scaled size of 0. The layer is then logged and
                    // skipped, and its cancellation check is skipped with it.
                    Logger2.error(e);
                    continue;
                }
            }

            // paint background based on layer
            if (i == 1) {
                // background layer
                cache.bitmaps[i].eraseColor(
                        Theme.getColor(Theme.keyBlurBackground, cache.renderHost)
                );
            } else {
                // transparent first layer
                cache.bitmaps[i].eraseColor(0);
            }

            // The paint is shared through the cache, so its alpha is reset to opaque before every
            // draw.
            paint.setAlpha(255);

            // stack blur source bitmap in-place
            Utilities.stackBlurBitmap(cache.sources[i], 15);

            // draw into target canvas
            Canvas targetCanvas = cache.canvases[i];
            // The canvas can still be null here if an earlier run failed to create it while its
            // bitmap survived.
            if (targetCanvas != null) {
                targetCanvas.drawBitmap(cache.sources[i], 0f, 0f, paint);
            }

            // bail out if cancelled
            if (cancelled) {
                // Leaving here skips the UI-thread callback below, so the caller is not told the
                // blur finished.
                return;
            }
        }

        // schedule callback when done
        AndroidUtilities.runOnUIThread(new TaskRunnable10(this, (byte) 13));
    }
}
