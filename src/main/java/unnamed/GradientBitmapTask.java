/*
 * Two-step gradient renderer for a RenderableDrawable. In mode 0 it draws a dithered gradient for
 * the drawable's colors and orientation into a new ARGB_8888 bitmap sized from bounds. It then
 * posts a Callback13 with mode 2 and that bitmap to the UI thread; if drawing fails, it posts a
 * mode-1 task instead and rethrows. Mode 1 calls the drawable's render with a null bitmap. The
 * callbacks, index and pending array pass unchanged to whichever step follows.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

public final class GradientBitmapTask implements Runnable {
    public final byte mode;
    public final RenderableDrawable drawable;
    public final jp6 bounds;
    public final Runnable[] callbacks;
    public final int index;
    public final PendingTask[] pending;

    /**
     * Parameter order selects the mode: bounds before callbacks gives mode 0, the bitmap-drawing
     * step.
     */
    public GradientBitmapTask(RenderableDrawable drawable, jp6 size, Runnable[] callbacks, int index, PendingTask[] pending) {
        this.mode = (byte) 0;
        this.drawable = drawable;
        this.bounds = size;
        this.callbacks = callbacks;
        this.index = index;
        this.pending = pending;
    }

    /**
     * Callbacks before bounds gives mode 1, rendering without a bitmap; swapping the argument
     * order changes the behaviour.
     */
    public GradientBitmapTask(RenderableDrawable drawable, Runnable[] callbacks, jp6 size, int index, PendingTask[] pending) {
        this.mode = (byte) 1;
        this.drawable = drawable;
        this.callbacks = callbacks;
        this.bounds = size;
        this.index = index;
        this.pending = pending;
    }

    @Override
    public final void run() {
        // Only 0 and 1 are ever set, so default handles mode 1.
        switch (this.mode) {
            case 0:
                RenderableDrawable drawable = this.drawable;
                jp6 size = this.bounds;
                Runnable[] callbacks = this.callbacks;
                int index = this.index;
                PendingTask[] pending = this.pending;
                Bitmap bitmap;
                try {
                    GradientDrawable.Orientation orientation = drawable.getOrientation();
                    int[] colors = drawable.colors;
                    int width = size.a;
                    int height = size.b;
                    // The gradient endpoints come from the orientation within a box whose width is
                    // bounds.a and height bounds.b.
                    Rect rect = RenderableDrawable.gradientRect(orientation, width, height);
                    // ARGB_8888 uses four bytes per pixel, so 100 by 200 takes 80,000 bytes.
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Utilities.drawDitheredGradient(bitmap, colors, rect.left, rect.top, rect.right, rect.bottom);
                } catch (Throwable t) {
                    // On failure, a mode-1 task that renders with a null bitmap goes to AndroidUtilities.runOnUIThread
                    // before the error is rethrown.
                    AndroidUtilities.runOnUIThread(new GradientBitmapTask(drawable, callbacks, size, index, pending));
                    throw t;
                }
                AndroidUtilities.runOnUIThread(new Callback13(drawable, callbacks, bitmap, size, index, pending, (byte) 2));
                return;
            default:
                int renderIndex = this.index;
                PendingTask[] renderPending = this.pending;
                this.drawable.render(this.callbacks, null, this.bounds, renderIndex, renderPending);
                return;
        }
    }
}
