/*
 * Exposes a Surface built on a TextureView's SurfaceTexture as a video output. The holder
 * registers for texture callbacks and recreates the surface when a texture becomes available. When
 * the texture is destroyed or the holder is released, the old surface is handed off. Every change
 * is reported through LiveStreamCall.releaseAllPlayers, and after release the texture callbacks do
 * nothing.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public final class TextureSurfaceHolder implements VideoOutput, TextureView.SurfaceTextureListener {
    public final FirstFrameTextureView textureView;
    /**
     * Volatile so a read from any thread sees the latest surface or null.
     */
    public volatile Surface surface;
    public boolean released;

    public TextureSurfaceHolder(FirstFrameTextureView textureView) {
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(this);
        // Wraps a texture that already exists when the holder is created; otherwise surface stays
        // null until onSurfaceTextureAvailable.
        SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
        if (surfaceTexture != null) {
            surface = new Surface(surfaceTexture);
        }
    }

    @Override
    public void setVideoSize(int i, int i2) {
    }

    @Override
    public boolean isTextureOutput() {
        return true;
    }

    public void release(SurfaceTexture surfaceTexture) {
        // A repeated release only forwards the texture, if one is given, in a SurfaceTextureTask;
        // the surface was already handed off by the first call.
        if (released) {
            if (surfaceTexture != null) {
                LiveStreamCall.releaseAllPlayers(this, new SurfaceTextureTask(surfaceTexture, (byte) 12));
            }
            return;
        }
        released = true;
        Surface surface = this.surface;
        this.surface = null;
        LiveStreamCall.releaseAllPlayers(this, new SurfaceHandoffTask(surface, surfaceTexture, (byte) 1));
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (released) {
            return;
        }
        surface = new Surface(texture);
        LiveStreamCall.releaseAllPlayers(this, null);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (released) {
            return false;
        }
        Surface surface = this.surface;
        this.surface = null;
        LiveStreamCall.releaseAllPlayers(this, new SurfaceHandoffTask(surface, texture, (byte) 0));
        // Returning false tells TextureView not to release the SurfaceTexture itself, so its
        // release falls to this code, which passes it on in the SurfaceHandoffTask.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
