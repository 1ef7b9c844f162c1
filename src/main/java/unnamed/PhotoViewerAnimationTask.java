/*
 * Prepares the photo viewer's views for a clipped, sliding transition and then starts a supplied
 * AnimatorSet. It applies one shared outline provider with clipping to the given view, the photo
 * container and the optional overlay. It then sets their starting Y offsets and resets transition
 * progress before starting.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.ui.PhotoViewer;

public final class PhotoViewerAnimationTask implements Runnable {
	public final PhotoViewer photoViewer;
	public final View view;
	public final RoundOutlineProvider outlineProvider;
	public final float photoTranslationY;
	public final float viewTranslationY;
	public final AnimatorSet animatorSet;
	
	public PhotoViewerAnimationTask(final PhotoViewer photoViewer, final View view, final RoundOutlineProvider outlineProvider, final float photoTranslationY, final float viewTranslationY, final AnimatorSet animatorSet) {
		this.photoViewer = photoViewer;
		this.view = view;
		this.outlineProvider = outlineProvider;
		this.photoTranslationY = photoTranslationY;
		this.viewTranslationY = viewTranslationY;
		this.animatorSet = animatorSet;
	}
	
	@Override
	public void run() {
		// Reads the shared drawables before the views are set up.
		final Drawable[] drawables = PhotoViewer.sharedDrawables;
		this.view.setOutlineProvider(this.outlineProvider);
		this.view.setClipToOutline(true);
		this.photoViewer.photoContainer.setOutlineProvider(this.outlineProvider);
		this.photoViewer.photoContainer.setClipToOutline(true);
		// The overlay view may be null, so it is handled only when present, both for clipping and
		// for translation.
		if (this.photoViewer.overlayView != null) {
			this.photoViewer.overlayView.setOutlineProvider(this.outlineProvider);
			this.photoViewer.overlayView.setClipToOutline(true);
		}
		this.photoViewer.photoContainer.setTranslationY(this.photoTranslationY);
		this.view.setTranslationY(this.viewTranslationY);
		if (this.photoViewer.overlayView != null) {
			this.photoViewer.overlayView.setTranslationY(this.viewTranslationY);
		}
		// Progress is reset to zero and the container is redrawn before start, so the first
		// animated frame begins from the reset state.
		this.photoViewer.transitionProgress = 0.0f;
		this.photoViewer.containerView.invalidate();
		this.animatorSet.start();
	}
}
