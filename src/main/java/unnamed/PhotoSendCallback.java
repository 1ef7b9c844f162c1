/*
 * Send callback for PhotoViewer that turns the viewer's current media into an outgoing message.
 * Each send method marks the viewer as sending, regenerates a 512x512 thumbnail from the shared
 * ChatMessageState image, and then calls photoViewer.mediaSender.send with its own mix of caption,
 * text, sticker, callback and extra; sendToTarget may instead hand the item to the viewer's
 * provider. The path, FrameBuffer2 and PhotoEntry feed every send, while animated, position, total
 * and flagH are read only by sendToTarget. Most other interface methods return fixed values or do
 * nothing.
 */
package unnamed;
import org.telegram.messenger.ImageLoader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import java.io.File;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.PhotoViewer;

public final class PhotoSendCallback implements ChatActionCallback {

    public final PhotoViewer photoViewer;
    public final String mediaPath;
    public final FrameBuffer2 mediaInfo;
    public final MediaController.PhotoEntry mediaState;
    public final boolean animated;
    public final int position;
    public final int total;
    public final boolean flagH;

    public PhotoSendCallback(PhotoViewer viewer, String path, FrameBuffer2 info, MediaController.PhotoEntry state, boolean anim, int pos, int total, boolean h) {
        this.photoViewer = viewer;
        this.mediaPath = path;
        this.mediaInfo = info;
        this.mediaState = state;
        this.animated = anim;
        this.position = pos;
        this.total = total;
        this.flagH = h;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void onStickerSelected(TLRPC.Document document, String query, Object parent, boolean notify, int scheduleDate, int mode) {
    }

    @Override
    public final void sendWithExtra(String caption) {
        // createThumbnail runs before send because send reads the fresh mediaState.thumbPath that
        // it writes; every send method below keeps the same order.
        photoViewer.sendingStarted = true;
        createThumbnail();
        // Only this path passes photoViewer.sendExtra as the last argument.
        photoViewer.mediaSender.send(mediaPath, mediaInfo, caption, null, false, 0L, null, null, photoViewer.getCurrentDocument(), mediaState.thumbPath, null, photoViewer.sendExtra);
    }

    @Override
    public final void onDocumentPreview(TLRPC.Document document) {
    }

    @Override
    public final void sendFromSet(TLRPC.StickerSet sticker, String caption) {
        photoViewer.sendingStarted = true;
        createThumbnail();
        // Passes the chosen sticker set together with photoViewer.selectedDocument, where the
        // other sends pass a null pair.
        photoViewer.mediaSender.send(mediaPath, mediaInfo, caption, null, false, 0L, sticker, photoViewer.selectedDocument, photoViewer.getCurrentDocument(), mediaState.thumbPath, null, null);
    }

    // Renders the current image (and its rounded overlay, if any) into a 512x512 bitmap and stores it as the thumbnail
    public final void createThumbnail() {

        final Bitmap bitmap;
        final ChatMessageState state = ChatMessageState.getInstance();
        final ImageReceiver receiver = state.imageReceiver;

        // Any earlier thumbnail file is deleted and its path cleared first; a failed delete is
        // only logged, so a new thumbnail is still made.
        if (mediaState.thumbPath != null) {
            try {
                new File(mediaState.thumbPath).delete();
            } catch (Exception exception) {
                FileLog.logException(exception);
            }
            mediaState.thumbPath = null;
        }
        bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Alpha and coordinates are set on the shared receiver so the image fills the whole bitmap
        // at full opacity, whatever earlier drawing left there.
        receiver.setAlpha(1.0f);
        receiver.setImageCoords(0, 0, bitmap.getWidth(), bitmap.getHeight());
        receiver.draw(canvas, null);
        if (state.overlay != null) {
            // save and restore keep the overlay's scale and clip from carrying over into later
            // drawing on the canvas.
            canvas.save();
            // Scales the overlay to cover the bitmap: a 1024x768 overlay gets factors 0.5 and
            // about 0.667.
            float f = ((float) bitmap.getWidth()) / ((float) state.overlay.getWidth());
            float f2 = ((float) bitmap.getHeight()) / ((float) state.overlay.getHeight());
            canvas.scale(f, f2);
            state.overlay.setAlpha(1.0f);
            Path path = new Path();
            path.rewind();
            AndroidUtilities.rectTmp.set(0.0f, 0.0f, (float) state.overlay.getWidth(), (float) state.overlay.getHeight());
            // Corner radii are an eighth of the overlay size, 128 and 96 for a 1024x768 overlay,
            // and both become 64 pixels after scaling.
            path.addRoundRect(AndroidUtilities.rectTmp, state.overlay.getWidth() / 8.0f, state.overlay.getHeight() / 8.0f, Path.Direction.CW);
            canvas.clipPath(path);
            state.overlay.draw(canvas);
            canvas.restore();
        }
        final Drawable[] drawables = PhotoViewer.sharedDrawables;
        final PhotoViewer photoViewer1 = photoViewer;
        // The finished bitmap becomes a 512x512 PhotoSize in the viewer's thumb format, and its
        // cache path is stored back as the new thumbPath.
        final TLRPC.PhotoSize thumb = ImageLoader.createThumb(bitmap, photoViewer1.getThumbFormat(), 512.0f, 512.0f, 83);
        FileLoader.prepare(photoViewer1.currentAccount);
        mediaState.thumbPath = FileLoader.getPathFor(thumb, null, true, true).toString();
    }

    @Override
    public final boolean canSend() {
        // A target chat whose chat the user cannot post in blocks sending before the provider is
        // checked.
        if (photoViewer.targetChat != null) {
            final TLRPC.Chat chat = photoViewer.targetChat.chat;
            if (chat != null && !ChatObject.canPost(chat)) {
                return false;
            }
        }
        // Needs a provider and, if that provider requires a target, a chosen targetChat; for
        // example, a provider that requires a target with targetChat null gives false.
        return photoViewer.provider != null && (!photoViewer.provider.requiresTarget() || photoViewer.targetChat != null);
    }

    @Override
    public final void sendWithCaption(CharSequence text, String caption, ResultCallback30 resultCallback) {
        photoViewer.sendingStarted = true;
        createThumbnail();
        // Passes both the rich text and the caption string, and hands resultCallback on to the
        // sender.
        photoViewer.mediaSender.send(mediaPath, mediaInfo, caption, text, false, 0L, null, null, photoViewer.getCurrentDocument(), mediaState.thumbPath, resultCallback, null);
    }

    @Override
    public final void onDocumentLongPress(TLRPC.Document document) {
    }

    @Override
    public final boolean isInScheduleMode() {
        return false;
    }

    @Override
    public final boolean isDocumentFaved(TLRPC.Document document) {
        return false;
    }

    @Override
    public final void onDocumentSaved(TLRPC.Document document) {
    }

    @Override
    public final String getPlaceholder(boolean value) {
        return null;
    }

    @Override
    public final void onDocumentDeleted(TLRPC.Document document) {
    }

    @Override
    public final ItemOptions createDialog(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public final boolean hasSelectedDocument() {
        // True only while the viewer has a selectedDocument, the value that sendFromSet passes on.
        return photoViewer.selectedDocument != null;
    }

    @Override
    public final boolean isDocumentRecent(TLRPC.Document document) {
        return false;
    }

    @Override
    public final Boolean getDocumentState(TLRPC.Document document) {
        return null;
    }

    @Override
    public final long getDialogId() {
        // The dialog id comes from the viewer, not from targetChat.
        return photoViewer.dialogId;
    }

    @Override
    public final boolean isExpanded() {
        // The expanded, search, schedule, premium and tab queries all answer false in this
        // callback.
        return false;
    }

    @Override
    public final boolean isSearchOpened() {
        return false;
    }

    @Override
    public final boolean canDeleteDocument(TLRPC.Document document) {
        return false;
    }

    @Override
    public final boolean canSchedule() {
        return false;
    }

    @Override
    public final boolean isPremiumLocked() {
        return false;
    }

    @Override
    public final boolean canShowTab(int tab) {
        return false;
    }

    @Override
    public final boolean canSendStickers() {
        return true;
    }

    @Override
    public final void onDocumentOpened(TLRPC.Document document) {
    }

    @Override
    public final void onOpened() {
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void onDocumentShared(TLRPC.Document document) {
    }

    @Override
    public final void onItemSelected(Object item, Object parent, boolean notify, int scheduleDate, int mode) {
    }

    @Override
    public final void sendToTarget(String caption) {
        // With no provider, nothing happens. A provider that needs no target receives the item
        // directly with the stored animated, position, total and flagH values, after which a
        // mediaSent event with TRUE is posted. Otherwise the item is sent to targetChat's dialog
        // id, and with no targetChat nothing is sent.
        if (photoViewer.provider != null) {
            if (!photoViewer.provider.requiresTarget()) {
                photoViewer.sendingStarted = true;
                createThumbnail();
                // Records the original path on the PhotoEntry before the provider is asked to
                // send.
                mediaState.sourcePath = mediaPath;
                photoViewer.provider.sendMedia(photoViewer.currentIndex, mediaInfo, animated, position, total, flagH);
                NotificationCenter.getInstance(UserConfig.selectedAccount).postEvent(NotificationCenter.mediaSent, Boolean.TRUE);
            } else if (photoViewer.targetChat != null) {
                photoViewer.sendingStarted = true;
                createThumbnail();
                photoViewer.mediaSender.send(mediaPath, mediaInfo, caption, null, false, photoViewer.targetChat.getDialogId(), null, null, photoViewer.getCurrentDocument(), mediaState.thumbPath, null, null);
            }
        }
    }

    @Override
    public final MessageObject getReplyMessage() {
        return null;
    }

    @Override
    public final boolean hasSendExtra() {
        // True only while the viewer holds a sendExtra, which sendWithExtra forwards.
        return photoViewer.sendExtra != null;
    }

    @Override
    public final boolean isRecording() {
        return false;
    }

    @Override
    public final void onPollCreated(PollInput poll) {
    }

    @Override
    public final void onItemsSwapped(Object first, Object second) {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onStickerSetAction(TLRPC.InputStickerSet inputStickerSet, boolean value) {
    }

    @Override
    public final void sendFlagged(String caption) {
        photoViewer.sendingStarted = true;
        createThumbnail();
        // The only send that passes true as the fifth argument; apart from that and the null
        // extra, it matches sendWithExtra.
        photoViewer.mediaSender.send(mediaPath, mediaInfo, caption, null, true, 0L, null, null, photoViewer.getCurrentDocument(), mediaState.thumbPath, null, null);
    }

    @Override
    public final boolean isVisible() {
        // isVisible, isEnabled and canSendStickers all answer true unconditionally.
        return true;
    }

    @Override
    public final TLRPC.TL_messageMediaPoll getPoll() {
        return null;
    }

    @Override
    public final TLRPC.PollAnswer getPollAnswer() {
        return null;
    }
}
