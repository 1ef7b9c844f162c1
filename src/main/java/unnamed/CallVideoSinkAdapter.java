/*
 * Adapts a media-editing delegate to one chat screen and one message. Sending and transition info
 * go back to the screen for the stored message, while caption text and keyboard handling act on
 * the screen's input view. getMatchingPeer and renderFrame compare the screen's active message
 * with the stored one by reference, so once the screen moves to another message the adapter stops
 * matching and drops frames.
 */
package unnamed;

import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class CallVideoSinkAdapter extends ImageLocationDelegate {
    public final ChatFragment3 call;
    public final MessageObject peer;
    public final MediaController.PhotoEntry request;

    public CallVideoSinkAdapter(ChatFragment3 call, MessageObject peer, MediaController.PhotoEntry request) {
        this.call = call;
        this.peer = peer;
        this.request = request;
    }

    @Override
    public final MessageObject getMatchingPeer() {
        MessageObject currentPeer = call.activeMessage;
        MessageObject peer = this.peer;
        // Reference comparison: an equal but different MessageObject does not match and yields
        // null.
        if (currentPeer == peer) {
            return peer;
        }
        return null;
    }

    @Override
    public final void setCaption(CharSequence sequence) {
        call.chatEnterView.setText(sequence, false);
    }

    @Override
    public final void renderFrame(int index, FrameBuffer2 frame, boolean keyFrame, int width, int height, boolean mirrored) {
        ChatFragment3 call = this.call;
        if (call.activeMessage != peer) {
            return;
        }
        MediaController.PhotoEntry request = this.request;
        // Nothing was changed and no frame was given: only reset the input
        if (!request.isEdited && !request.isCropped && !request.isPainted && frame == null) {
            call.chatEnterView.resetState();
            return;
        }
        // Reached when the entry has any edit, crop or paint flag set or a frame was given; the
        // stored entry goes out with the frame, key-frame flag, width and mirror flag, while
        // height is not passed on.
        call.sendMedia(request, frame, keyFrame, width, mirrored, 0L);
    }

    @Override
    public final AvatarTransitionInfo createRenderer(MessageObject message, TLRPC.FileLocation location, int index, boolean keyFrame, boolean mirrored) {
        // The message and location arguments are ignored; transition info is always requested for
        // the stored message with a null location and a final flag of true.
        return call.getTransitionInfo(peer, null, index, keyFrame, true);
    }

    @Override
    public final boolean isLocked() {
        return false;
    }

    @Override
    public final boolean tryRelease() {
        ChatFragment3 call = this.call;
        // Returns true only when it closed a visible keyboard; a null input view or a hidden
        // keyboard gives false.
        if (call.chatEnterView != null && call.isKeyboardVisible()) {
            call.chatEnterView.closeKeyboard();
            return true;
        }
        return false;
    }
}
