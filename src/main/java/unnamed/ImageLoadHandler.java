/*
 * Reacts to the first drawable that arrives at image index 0 or 3 and is not null, then runs a
 * release step followed by a completion callback. An animated drawable whose loader is still
 * active does not finish at once: a callback is attached to it and this method returns. The loaded
 * flag ensures only one drawable is handled.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import org.telegram.messenger.ImageReceiver;

public final class ImageLoadHandler implements ImageLoadListener {

    public final BottomPivotDocumentView releaser;
    public final LoadCompletion onComplete;
    public boolean loaded;

    public ImageLoadHandler(final BottomPivotDocumentView releaser, final LoadCompletion onComplete) {
        this.releaser = releaser;
        this.onComplete = onComplete;
    }

    @Override
    public final void onDrawableLoaded(final int index, final Drawable drawable) {
        // Reads as loaded || (index is neither 0 nor 3) || drawable is null, so repeat calls,
        // other indices and null drawables are ignored.
        if ((loaded) || index != 0 && index != 3 || drawable == null) {
            return;
        }
        // Set before the deferred branch, so a later drawable is ignored even while completion
        // waits on the animation.
        loaded = true;
        if (drawable instanceof DrawableView2) {
            final DrawableView2 animated = (DrawableView2) drawable;
            // still preparing: finish once the drawable reports it is ready
            if ((animated.loader) != null && (animated.loader).isActive()) {
                animated.onReady = new DrawableCallback(this, onComplete, (byte) 11);
                return;
            }
        }
        releaser.release();
        onComplete.run();
    }

    @Override
    public final void onImageStateChanged(final ImageReceiver receiver, final boolean loaded, final boolean thumb, final boolean setImageNeeded) {
    }

    @Override
    public final void onReceiverAttached(final ImageReceiver receiver) {
    }
}
