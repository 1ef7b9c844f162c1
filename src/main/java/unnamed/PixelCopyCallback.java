/*
 * Completion listener for a PixelCopy request. On success it delivers the bitmap; on failure it
 * recycles the bitmap and delivers null. In both cases it then releases the surface and surface
 * texture it was given.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.PixelCopy;
import android.view.Surface;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final ResultCallback4 resultCallback;
    public final Surface surface;
    public final Bitmap bitmap;
    public final SurfaceTexture surfaceTexture;

    public PixelCopyCallback(ResultCallback4 resultCallback, Bitmap bitmap, Surface surface, SurfaceTexture surfaceTexture) {
        this.resultCallback = resultCallback;
        this.bitmap = bitmap;
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        ResultCallback4 callback = this.resultCallback;
        Bitmap bitmap = this.bitmap;
        Surface surface = this.surface;
        SurfaceTexture surfaceTexture = this.surfaceTexture;

        if (result == PixelCopy.SUCCESS) {
            callback.onResult(bitmap);
        } else {
            // The bitmap is recycled before null is reported, so its pixel memory is freed and the
            // caller never sees the unfilled bitmap.
            bitmap.recycle();

            callback.onResult(null);
        }

        // Released after the callback has run, on both outcomes, so this listener owns the
        // surface's lifetime.
        surface.release();
        surfaceTexture.release();
    }
}
