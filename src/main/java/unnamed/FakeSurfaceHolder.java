/*
 * Presents an existing Surface through the SurfaceHolder interface without a real SurfaceView. It
 * holds at most one callback, reports a frame rectangle, and notifies that callback only when
 * setFixedSize changes the size. Canvas locking throws UnsupportedOperationException, and the
 * format, type, keep-screen-on and layout-sizing calls do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

public final class FakeSurfaceHolder implements SurfaceHolder {
    public final Surface surface;
    public final Rect surfaceFrame = new Rect();
    /**
     * Only one callback is kept, so a second addCallback replaces the first instead of adding to
     * it.
     */
    public Callback callback;

    /**
     * With this constructor the frame stays empty (0, 0, 0, 0) until setFixedSize is called.
     */
    public FakeSurfaceHolder(Surface surface) {
        this.surface = surface;
    }

    public FakeSurfaceHolder(Surface surface, int width, int height) {
        this.surface = surface;
        this.surfaceFrame.set(0, 0, width, height);
    }

    @Override
    public final void addCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final Surface getSurface() {
        return this.surface;
    }

    @Override
    public final Rect getSurfaceFrame() {
        return this.surfaceFrame;
    }

    @Override
    public final boolean isCreating() {
        return false;
    }

    @Override
    public final Canvas lockCanvas() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Canvas lockCanvas(Rect rect) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void removeCallback(Callback callback) {
        // Removing a callback other than the held one leaves the held one in place.
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    @Override
    public final void setFixedSize(int width, int height) {
        this.surfaceFrame.set(0, 0, width, height);
        Callback callback = this.callback;
        if (callback != null) {
            // The format argument is always the literal 1; values passed to setFormat are not
            // stored.
            callback.surfaceChanged(this, 1, width, height);
        }
    }

    @Override
    public final void setFormat(int format) {
    }

    @Override
    public final void setKeepScreenOn(boolean screenOn) {
    }

    @Override
    public final void setSizeFromLayout() {
    }

    @Override
    public final void setType(int type) {
    }

    @Override
    public final void unlockCanvasAndPost(Canvas canvas) {
    }
}
