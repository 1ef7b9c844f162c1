/*
 * Connects a ProfileActivity to image-viewer callbacks. showImage goes to the activity's
 * imageHandler, and cancelImageLoad makes the avatar image visible again. getImageLocation finds
 * the on-screen view that shows a given file location and describes it as a CloseTransition. It
 * compares local_id, volume_id and dc_id with the big photo of the profile's user or chat, and
 * with each avatar-gallery thumb. A gallery match scrolls the gallery to that item and uses its
 * view. The method returns null when the location is null, when it is closing while the avatar
 * container is scaled above 0.96, or when nothing matches.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.ProfileActivity;

public final class ProfileAvatarProvider extends ImageLocationDelegate {
   public final ProfileActivity activity;

   public ProfileAvatarProvider(ProfileActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void showImage(String path, String thumbPath, boolean isVideo) {
      this.activity.imageHandler.showImage(path, thumbPath, isVideo);
   }

   @Override
   public final CloseTransition getImageLocation(MessageObject messageObject, TLRPC.FileLocation location, int index, boolean needPreview, boolean closing) {
      if (location != null) {
         ProfileActivity activity = this.activity;
         // Bails out only when both hold: it is closing and the container scale is above 0.96.
         if (!(activity.avatarContainer.getScaleX() > 0.96F) || !closing) {
            TLRPC.FileLocation photoBig;
            // A nonzero userId selects the user's photo; otherwise the chat's photo is used. A
            // zero chatId or any null link leaves photoBig null.
            if (activity.userId != 0L) {
               TLRPC.User user = activity.getMessagesController().getUser(activity.userId);
               TLRPC.UserProfilePhoto photo;
               if (user == null || (photo = user.photo) == null || (photoBig = photo.photo_big) == null) {
                  photoBig = null;
               }
            } else {
               TLRPC.Chat chat;
               TLRPC.ChatPhoto photo;
               if (activity.chatId == 0L
                  || (chat = activity.getMessagesController().getChat(activity.chatId)) == null
                  || (photo = chat.photo) == null
                  || (photoBig = photo.photo_big) == null) {
                  photoBig = null;
               }
            }

            boolean matches = photoBig != null
               && photoBig.local_id == location.local_id
               && photoBig.volume_id == location.volume_id
               && photoBig.dc_id == location.dc_id;
            int galleryIndex = -1;
            ProfileGallery gallery = this.activity.avatarsGallery;
            if (gallery != null) {
               int realCount = gallery.getRealCount();

               // The first matching thumb wins. A thumb match sets matches even when the profile
               // photo did not match.
               for (int i = 0; i < realCount; i++) {
                  ThumbLoader thumb = activity.avatarsGallery.getThumb(i);
                  if (thumb != null) {
                     TLRPC.FileLocation thumbLocation = thumb.location;
                     if (thumbLocation != null
                        && thumbLocation.local_id == location.local_id
                        && thumbLocation.volume_id == location.volume_id
                        && thumb.dcId == location.dc_id) {
                        matches = true;
                        galleryIndex = i;
                        break;
                     }
                  }
               }
            }

            if (matches) {
               // The avatar image is the default view; it is replaced only by a visible gallery's
               // current item view.
               BackupImageView imageView = activity.avatarImage;
               boolean fromGallery = false;
               if (galleryIndex >= 0 && activity.avatarsGallery != null && activity.avatarsGallery.getVisibility() == View.VISIBLE) {
                  // Scrolls without animation, and only when the matched item is not already
                  // shown.
                  if (galleryIndex != activity.avatarsGallery.getRealPosition()) {
                     ProfileGallery pager = activity.avatarsGallery;
                     if (pager.adapter != null) {
                        // The target item is the current item shifted by the index minus the real
                        // position: item 4 at real position 2 and index 1 give item 3.
                        pager.setCurrentItem(pager.getCurrentItem() + galleryIndex - pager.getRealPosition(), false);
                     }
                  }

                  BackupImageView currentItemView = activity.avatarsGallery.getCurrentItemView();
                  // If the gallery has no current view, the avatar image is used and fromGallery
                  // stays false.
                  if (currentItemView != null) {
                     imageView = currentItemView;
                     fromGallery = true;
                  }
               }

               int[] coords = new int[2];
               // Window coordinates of the chosen view become the transition's start point.
               imageView.getLocationInWindow(coords);
               CloseTransition transition = new CloseTransition();
               transition.x = coords[0];
               transition.y = coords[1];
               transition.view = imageView;
               ImageReceiver receiver = transition.imageReceiver = imageView.getImageReceiver();
               long userId = activity.userId;
               // A user's dialogId is its id; a chat's is the negated id. If both ids are zero,
               // dialogId keeps its default.
               if (userId != 0L) {
                  transition.dialogId = userId;
               } else {
                  long chatId = activity.chatId;
                  if (chatId != 0L) {
                     transition.dialogId = -chatId;
                  }
               }

               transition.imageKey = receiver.getImageKey();
               transition.id = -1L;
               transition.roundRadius = imageView.getImageReceiver().getRoundRadius();
               float scale;
               // Gallery views are taken at full scale; the avatar uses the container's current
               // scale.
               if (fromGallery) {
                  scale = 1.0F;
               } else {
                  scale = activity.avatarContainer.getScaleX();
               }

               transition.scale = scale;
               // True only when the profile's userId equals the signed-in client's id from
               // getUserConfig.
               transition.isUser = activity.userId == activity.getUserConfig().clientUserId;
               transition.fullscreen = !fromGallery && activity.avatarContainer.getScaleX() > 0.96F;
               transition.fromGallery = fromGallery;
               return transition;
            }
         }
      }

      return null;
   }

   @Override
   public final void cancelImageLoad() {
      this.activity.avatarImage.getImageReceiver().setVisible(true, true);
   }
}
