/*
 * Loads the frame at a timestamp from a thumbnail view's source and shrinks it so its longer side
 * equals a target size. It posts the result, or null, to the UI thread through
 * BitmapResultRunnable. When the view has no source, it only stores the requested scale and posts
 * nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.telegram.messenger.AndroidUtilities;

public final class BitmapDownscaleTask implements Runnable {
    public final long timestamp;
    public final float scale;
    public final ThumbnailView view;

    public BitmapDownscaleTask(ThumbnailView thumbnailView, float scale1, long time) {
        view = thumbnailView;
        scale = scale1;
        timestamp = time;
    }

    @Override
    public void run() {
        ThumbnailView thumbnail = view;

        RectF downscaledBounds = thumbnail.downscaledBounds;

        // Without a source there is nothing to load, so only the scale is applied and no result
        // runnable is posted.
        if (thumbnail.source == null) {
            thumbnail.scale = scale;
            return;
        }

        // The target long side is the larger of 200 px and 100 dp.
        int width = Math.max(200, AndroidUtilities.dp(100.0f));
        Bitmap originalBitmap = thumbnail.source.loadBitmap(timestamp, false);

        if (originalBitmap != null) {
            // Calculate scaled dimensions preserving aspect ratio
            int originalWidth = originalBitmap.getWidth();
            int originalHeight = originalBitmap.getHeight();
            int scaledWidth, scaledHeight;

            // The longer side becomes the target and the other side keeps the ratio. For example,
            // 800x400 with a target of 200 gives a ratio of 4.0 and a result of 200x100. A square
            // image takes the else branch.
            if (originalWidth > originalHeight) {
                scaledWidth = width;
                float ratio = (float) originalWidth / width;
                scaledHeight = (int) (originalHeight / ratio);
            } else {
                scaledHeight = width;
                float ratio = (float) originalHeight / width;
                scaledWidth = (int) (originalWidth / ratio);
            }

            // Create scaled bitmap
            try {
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                Bitmap resultBitmap = BitmapPool.obtain(scaledWidth, scaledHeight);
                // These bounds are the view's shared downscaledBounds. They double as the
                // destination rectangle, and the null source rectangle makes drawBitmap stretch
                // the whole original into them.
                downscaledBounds.set(0, 0, scaledWidth, scaledHeight);
                Canvas canvas = new Canvas(resultBitmap);
                canvas.drawBitmap(originalBitmap, null, downscaledBounds, thumbnail.paint);
                canvas.setBitmap(null);
                originalBitmap = resultBitmap;
            } catch (Throwable throwable) {
                originalBitmap = null;
            }
        }

        AndroidUtilities.runOnUIThread(new BitmapResultRunnable(thumbnail, originalBitmap, (byte) 0));
    }
}
