/*
 * Image load listener that redraws its slideshow item when an image finishes loading; drawable and
 * state updates are ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import org.telegram.messenger.ImageReceiver;

public final class ImageLoadListener2 implements ImageLoadListener {
   public final SlideshowItem owner;

   public ImageLoadListener2(SlideshowItem owner) {
      this.owner = owner;
   }

   @Override
   public final void onDrawableUpdated(int index, Drawable drawable) {
   }

   @Override
   public final void onImageLoaded(ImageReceiver receiver) {
      // The item's existing currentState is passed back unchanged, with true as the second
      // argument.
      SlideshowItem item = this.owner;
      item.refresh(item.currentState, true);
   }

   @Override
   public final void onImageStateUpdated(ImageReceiver receiver, boolean set, boolean thumb, boolean cached) {
   }
}
