/*
 * Holds the current TextureView and swaps it for a new one. The old view is removed from its
 * ViewGroup parent and the surface-reset flag is cleared. Any registered listener is then told
 * about the new view.
 */
package unnamed;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class TextureViewHolder {

	public Object textureView;
	public Object listener;
	public Object surfaceTexture;
	public boolean isSurfaceReset;
	public boolean isRotated;
	public int videoHeight;
	public int videoWidth;

	public final void setTextureView(TextureView textureView) {
		// The field is typed Object, so this cast throws if anything other than a TextureView was
		// stored.
		View current = (TextureView) this.textureView;
		// Passing the stored instance does nothing. Passing null detaches the old view and
		// notifies the listener with null.
		if (current != textureView) {
			if (current != null) {
				ViewParent viewParent = current.getParent();
				if (viewParent instanceof ViewGroup) {
					ViewGroup viewGroup = (ViewGroup) viewParent;
					viewGroup.removeView((TextureView) this.textureView);
				}
				this.textureView = null;
			}
			this.isSurfaceReset = false;
			this.textureView = textureView;
			ResultCallback29 listener = (ResultCallback29) this.listener;
			if (listener != null) {
				listener.onResult(textureView);
			}
		}
	}
}
