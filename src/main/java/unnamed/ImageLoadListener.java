package unnamed;

import android.graphics.drawable.Drawable;

import org.telegram.messenger.ImageReceiver;

/**
 * Listener of an ImageReceiver: told when an image is set on the receiver (with whether it is
 * set, a thumb, from memory cache), when one of its drawables changes (index and drawable), and
 * when the receiver itself is ready. Implementors name each of the three calls differently; every
 * name hands on to the next of its kind, round, so a call under any name reaches the body the
 * implementor wrote.
 */
public interface ImageLoadListener {

    default void onImageSet(ImageReceiver receiver, boolean set, boolean thumb, boolean memCache) {
        onImageLoaded(receiver, set, thumb, memCache);
    }

    default void onImageLoaded(ImageReceiver receiver, boolean set, boolean thumb, boolean memCache) {
        onImageStateChanged(receiver, set, thumb, memCache);
    }

    default void onImageStateChanged(ImageReceiver receiver, boolean set, boolean thumb, boolean memCache) {
        onImageStateUpdated(receiver, set, thumb, memCache);
    }

    default void onImageStateUpdated(ImageReceiver receiver, boolean set, boolean thumb, boolean memCache) {
        onBitmapReady(receiver, set, thumb, memCache);
    }

    default void onBitmapReady(ImageReceiver receiver, boolean set, boolean thumb, boolean memCache) {
        onImageDraw(receiver, set, thumb, memCache);
    }

    default void onImageDraw(ImageReceiver receiver, boolean set, boolean thumb, boolean memCache) {
        onImageResult(receiver, set, thumb, memCache);
    }

    default void onImageResult(ImageReceiver receiver, boolean set, boolean thumb, boolean memCache) {
        onImageUpdated(receiver, set, thumb, memCache);
    }

    default void onImageUpdated(ImageReceiver receiver, boolean set, boolean thumb, boolean memCache) {
        onImageSet(receiver, set, thumb, memCache);
    }

    default void onDrawableChanged(int index, Drawable drawable) {
        onDrawableSet(index, drawable);
    }

    default void onDrawableSet(int index, Drawable drawable) {
        onDrawableLoaded(index, drawable);
    }

    default void onDrawableLoaded(int index, Drawable drawable) {
        onDrawableUpdated(index, drawable);
    }

    default void onDrawableUpdated(int index, Drawable drawable) {
        onIconChanged(index, drawable);
    }

    default void onIconChanged(int index, Drawable drawable) {
        onPlaceholderSet(index, drawable);
    }

    default void onPlaceholderSet(int index, Drawable drawable) {
        setPlaceholder(index, drawable);
    }

    default void setPlaceholder(int index, Drawable drawable) {
        onBitmapSet(index, drawable);
    }

    default void onBitmapSet(int index, Drawable drawable) {
        onDrawableReplaced(index, drawable);
    }

    default void onDrawableReplaced(int index, Drawable drawable) {
        onDrawableChanged(index, drawable);
    }

    default void onAnimationReady(ImageReceiver receiver) {
        onImageSet(receiver);
    }

    default void onImageSet(ImageReceiver receiver) {
        onImageLoaded(receiver);
    }

    default void onImageLoaded(ImageReceiver receiver) {
        onImageReceived(receiver);
    }

    default void onImageReceived(ImageReceiver receiver) {
        onImageReceiverSet(receiver);
    }

    default void onImageReceiverSet(ImageReceiver receiver) {
        onImageReceiver(receiver);
    }

    default void onImageReceiver(ImageReceiver receiver) {
        onReceiverAttached(receiver);
    }

    default void onReceiverAttached(ImageReceiver receiver) {
        onImageReset(receiver);
    }

    default void onImageReset(ImageReceiver receiver) {
        onReceiverReady(receiver);
    }

    default void onReceiverReady(ImageReceiver receiver) {
        onAnimationReady(receiver);
    }
}
