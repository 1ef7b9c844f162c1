/*
 * Supplies the profile screen's single avatar to a photo viewer through the ImageLocationDelegate
 * callbacks, reading all state from the shared PanelState owner. Results go to the owner's result
 * handler, and the avatar can be made visible again on request. A transition source is built only
 * when the requested photo matches the profile's current big photo. Photo removal sends a
 * profile-photo update request for the user id, and RequestResponseHandler3 receives the response.
 */
package unnamed;

import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class AvatarImageDelegate extends ImageLocationDelegate {

    public final PanelState owner;

    public AvatarImageDelegate(PanelState owner) {
        this.owner = owner;
    }

    @Override
    public void handleResult(String key, String tag, boolean isTemp) {
        owner.resultHandler.handleResult(key, tag, isTemp);
    }

    /**
     * Exactly one item is exposed, the current avatar.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void showAvatar() {
        owner.avatarImage.getImageReceiver().setVisible(true, true);
    }

    @Override
    public AvatarTransitionInfo getTransitionInfo(MessageObject obj, TLRPC.FileLocation locationToBe, int num, boolean byThumb, boolean firstSet) {
        // Returns null unless locationToBe equals the current big photo by local_id, volume_id and
        // dc_id. The user's photo is checked when userInfo is loaded, and the chat's photo
        // otherwise. A loaded userInfo with userId 0 finds no user, so it also returns null.
        PanelState owner = this.owner;
        long dialogId = owner.userId;
        if (locationToBe != null) {
            TLRPC.FileLocation currentLocation = null;
            if (owner.userInfo != null) {
                TLRPC.User user = null;
                if (dialogId != 0) {
                    user = owner.getMessagesController().getUser(dialogId);
                }

                if (user != null && user.photo != null && user.photo.photo_big != null) {
                    currentLocation = user.photo.photo_big;
                }
            } else {
                TLRPC.Chat chat = owner.getMessagesController().getChat(owner.chatId);
                if (chat != null && chat.photo != null && chat.photo.photo_big != null) {
                    currentLocation = chat.photo.photo_big;
                }
            }
            if (currentLocation != null && currentLocation.local_id == locationToBe.local_id && currentLocation.volume_id == locationToBe.volume_id && currentLocation.dc_id == locationToBe.dc_id) {
                // The avatar view's window coordinates give the viewer its animation start point.
                int[] coords = new int[2];
                owner.avatarImage.getLocationInWindow(coords);
                AvatarTransitionInfo info = new AvatarTransitionInfo();
                info.viewX = coords[0];
                info.viewY = coords[1];
                info.parentView = owner.avatarImage;
                info.imageReceiver = owner.avatarImage.getImageReceiver();
                // Chats have no user id, so the dialog id is the negated chat id: userId 0 with
                // chatId 42 gives -42.
                info.dialogId = (dialogId == 0) ? -owner.chatId : dialogId;
                info.thumb = info.imageReceiver.getBitmap();
                info.size = -1;
                info.radius = owner.avatarImage.getImageReceiver().getRoundRadius();
                info.scale = owner.avatarContainer.getScaleX();
                info.canEdit = true;
                return info;
            }
        }
        return null;
    }

    @Override
    public boolean removePhoto() {
        PanelState owner = this.owner;
        long dialogId = owner.userId;
        // With no user id there is nothing to update, so true is returned without a request.
        // Otherwise false is returned while the request is in flight.
        if (dialogId == 0) {
            return true;
        }
        // replaces the bot's profile photo with an empty one
        TLRPC.TL_photos_updateProfilePhoto req = new TLRPC.TL_photos_updateProfilePhoto();
        req.bot = owner.getMessagesController().getInputUser(dialogId);
        // Bit 2 of the request flags is set alongside filling req.bot.
        req.flags |= 2;
        req.id = new TLRPC.TL_inputPhotoEmpty();
        owner.getConnectionsManager().sendRequest(req, new RequestResponseHandler3(this, (byte) 13));
        return false;
    }
}
