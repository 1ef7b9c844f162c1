/*
 * TextureView that registers itself as its own surface texture listener and forwards each event to
 * an outer listener. It keeps its surface texture across detach, and it can run a callback once
 * when a new frame arrives. setSurfaceTextureListener stores the outer listener instead of
 * replacing this one. The surfaceTexture field is shared by the attach, destroy and frame
 * handling.
 */
package unnamed;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class FirstFrameTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public TextureView.SurfaceTextureListener listener;
    public Runnable onFirstFrameListener;
    public SurfaceTexture surfaceTexture;
    public long timestamp;

    public FirstFrameTextureView(Activity activity) {
        super(activity);
        setOpaque(false);
        // Must go through super, since the override below only stores the outer listener and would
        // leave this view unregistered.
        super.setSurfaceTextureListener(this);
    }

    /**
     * Puts the kept texture back before the framework attach, so the view shows the same surface
     * again after a detach.
     */
    @Override
    public final void onAttachedToWindow() {
        SurfaceTexture surfaceTexture2 = this.surfaceTexture;
        if (surfaceTexture2 != null && getSurfaceTexture() != surfaceTexture2) {
            setSurfaceTexture(surfaceTexture2);
        }
        super.onAttachedToWindow();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture2, int n, int n2) {
        this.surfaceTexture = surfaceTexture2;
        TextureView.SurfaceTextureListener surfaceTextureListener = this.listener;
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureAvailable(surfaceTexture2, n, n2);
        }
    }

    /**
     * Returning false for its own texture tells TextureView not to release it, so it can be
     * reattached; any other texture is released unless an outer listener returns false.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture2) {
        if (surfaceTexture2 == this.surfaceTexture) {
            post(new DeferredAction(this, surfaceTexture2, (byte) 7));
            return false;
        }
        TextureView.SurfaceTextureListener surfaceTextureListener = this.listener;
        return surfaceTextureListener == null || surfaceTextureListener.onSurfaceTextureDestroyed(surfaceTexture2);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture2, int n, int n2) {
        TextureView.SurfaceTextureListener surfaceTextureListener = this.listener;
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureSizeChanged(surfaceTexture2, n, n2);
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture2) {
        TextureView.SurfaceTextureListener surfaceTextureListener = this.listener;
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureUpdated(surfaceTexture2);
        }
        // Fires when no timestamp was recorded or the frame's timestamp differs from the one seen
        // when the callback was set; the field is cleared before the run, so it fires at most
        // once.
        if (this.onFirstFrameListener != null && (this.timestamp == 0 || surfaceTexture2.getTimestamp() != this.timestamp)) {
            Runnable runnable = this.onFirstFrameListener;
            this.onFirstFrameListener = null;
            runnable.run();
        }
    }

    /**
     * Records the current frame's timestamp, or 0 with no texture yet, so the frame already on
     * screen does not trigger the callback.
     */
    public void setFirstFrameCallback(Runnable runnable) {
        this.onFirstFrameListener = runnable;
        SurfaceTexture surfaceTexture2 = this.surfaceTexture;
        this.timestamp = surfaceTexture2 != null ? surfaceTexture2.getTimestamp() : 0;
    }

    @Override
    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
        this.listener = surfaceTextureListener;
    }
}
