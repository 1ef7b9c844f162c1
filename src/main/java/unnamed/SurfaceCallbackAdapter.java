/*
 * Forwards surface lifecycle events from a texture view or a surface holder to a VideoView,
 * keeping its surface size in step. Only the texture path creates a Surface and hands it to the
 * view; the holder path reports sizes only. Both report a size of 0 by 0 when the surface goes
 * away.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

/**
 * To be used for either a {@link TextureView} or a {@link SurfaceView}
 */
public final class SurfaceCallbackAdapter implements SurfaceHolder.Callback,
	TextureView.SurfaceTextureListener {
	public final VideoView view;

	public SurfaceCallbackAdapter(VideoView view) {
		this.view = view;
	}

	@Override
	public final void onSurfaceTextureAvailable(
		SurfaceTexture surfaceTexture, int width, int height) {

		Surface s = new Surface(surfaceTexture);
		view.setSurface(s);
		view.surface = s;
		view.updateSurfaceSize(width, height);
	}

	@Override
	public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		view.setSurface(null);
		view.updateSurfaceSize(0, 0);
		// Returning true lets the platform release the SurfaceTexture once this callback returns.
		return true;
	}

	@Override
	public final void onSurfaceTextureSizeChanged(
		SurfaceTexture surfaceTexture, int width, int height) {

		view.updateSurfaceSize(width, height);
	}

	@Override
	public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
	}

	@Override
	public final void surfaceCreated(SurfaceHolder surfaceHolder) {
	}

	@Override
	public final void surfaceChanged(
		SurfaceHolder surfaceHolder, int format, int width, int height) {

		view.updateSurfaceSize(width, height);
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		view.updateSurfaceSize(0, 0);
	}
}
