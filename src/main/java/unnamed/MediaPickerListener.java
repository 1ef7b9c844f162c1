/*
 * Bridges a photo picker sheet to its PickerController. Send requests in modes 7 and 8 turn each
 * selected item, in selection order, into a MediaSendParams copied from either a
 * MediaController.PhotoEntry or an InlineResultAttachment, and then pass the list to
 * picker.sendMedia. Other modes only switch the sheet's mode. Keyboard hiding, closing and pending
 * actions are forwarded to the picker, and the remaining callbacks do nothing or return false.
 */
package unnamed;

import android.text.Editable;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaController;
import org.telegram.tgnet.TLRPC;

public final class MediaPickerListener implements PickerListener {
    public final PickerController picker;

    /**
     * Creates a new media picker listener.
     * 
     * @param picker the picker controller
     */
    public MediaPickerListener(PickerController picker) {
        this.picker = picker;
    }

    /**
     * Hides the soft keyboard.
     */
    @Override
    public void hideKeyboard() {
        // Hides the keyboard for whichever view currently has focus inside the dialog's fragment
        // view.
        AndroidUtilities.hideKeyboard(picker.dialog.getFragmentView().findFocus());
    }

    /**
     * Item changes and input changes are ignored by this listener.
     */
    @Override
    public void onItemChanged(Object item) {
    }

    @Override
    public void onInputChanged(
            ArrayList text,
            Editable entities,
            boolean paywall,
            int previousMessages,
            int workerCount,
            long offset3,
            boolean localVideoOnly,
            long limit3
            ) {
    }

    /**
     * Handles a send request from the sheet.
     * 
     * @param sendmode the send mode
     */
    @Override
    public void onSendRequested(
            int sendmode,
            boolean captionAbove,
            boolean noSound,
            int invertMedia,
            int format,
            long ttlPeriod,
            boolean editOptions,
            boolean noForwards,
            long effectId
            ) {
        // Validate dialog and parent activity
        if (picker.dialog == null || picker.dialog.getParentActivity() == null) {
            // Nothing happens without a dialog, a parent activity and a sheet.
            return;
        }
        if (picker.sheet == null) {
            return;
        }

        // Modes 7 and 8 send the selection; any other value is passed to setMode, and mode 0 also
        // navigates back.
        if (sendmode == 8 || sendmode == 7) {
            // Build send params
            HashMap<Object, Object> selectedPhotos = picker.sheet.photoPicker.getSelectedPhotos();
            ArrayList<Object> selectedPhotosOrder = picker.sheet.photoPicker.getSelectedPhotosOrder();
            ArrayList paramsList = new ArrayList<MediaSendParams>();
            int paramsListSize = selectedPhotosOrder.size();
            Object videoSize = null;

            // Process each selected photo
            for (int idx = 0; idx < paramsListSize; idx++) {
                Object photoObj = selectedPhotosOrder.get(idx);
                Object photoEntry = selectedPhotos.get(photoObj);
                MediaSendParams params = new MediaSendParams();
                // Params are added before they are filled, so an entry of neither type still
                // yields an empty params object. The list size always equals the size of the
                // selection order.
                paramsList.add(params);

                if (!(photoEntry instanceof MediaController.PhotoEntry)) {
                    // Handle inline result attachment
                    if (photoEntry instanceof InlineResultAttachment) {
                        InlineResultAttachment inlineEntry = (InlineResultAttachment) photoEntry;
                        // A local path is used when present; otherwise the whole entry is kept as
                        // documentInfo and filePath stays unset.
                        if (inlineEntry.localPath != null) {
                            params.filePath = inlineEntry.localPath;
                        } else {
                            params.documentInfo = inlineEntry;
                        }
                        params.mimeType = inlineEntry.mimeType;
                        params.fileName = inlineEntry.fileName;
                        params.mediaInfo = inlineEntry.mediaInfo;
                        CharSequence thumbText = inlineEntry.caption;
                        params.thumbPath = thumbText != null ? thumbText.toString() : null;
                        params.attachments = inlineEntry.attachments;
                        params.selectedItems = inlineEntry.selectedItems;
                        params.position = inlineEntry.position;
                        TLRPC.BotInlineResult botResult = inlineEntry.botResult;
                        // The bot result and its extra params are copied only when botResult is
                        // set and useBotResult is true.
                        if (botResult != null && inlineEntry.useBotResult) {
                            params.inlineResult = botResult;
                            params.extraParams = inlineEntry.extraParams;
                        }
                        System.currentTimeMillis();
                    }
                } else {
                    // Handle photo attachment
                    MediaController.PhotoEntry photoEntry2 = (MediaController.PhotoEntry) photoEntry;
                    // Photo entries fall back to the remote path when there is no local one.
                    if (photoEntry2.localPath != null) {
                        params.filePath = photoEntry2.localPath;
                    } else {
                        params.filePath = photoEntry2.remotePath;
                    }
                    params.mimeType = photoEntry2.mimeType;
                    params.fileName = photoEntry2.fileName;
                    params.mediaInfo = photoEntry2.mediaInfo;
                    params.isGif = photoEntry2.isGif();
                    params.isVideo = photoEntry2.isVideo;
                    params.dateMillis = photoEntry2.dateMillis;
                    params.isRound = true;
                    CharSequence thumbText2 = photoEntry2.caption;
                    params.thumbPath = thumbText2 != null ? thumbText2.toString() : null;
                    params.attachments = photoEntry2.attachments;
                    params.selectedItems = photoEntry2.selectedItems;
                    params.position = photoEntry2.position;
                    params.videoSize = photoEntry2.videoSize;
                    // videoSize ends up holding the value of the last PhotoEntry in order. Inline
                    // entries leave it alone, so a selection of a photo with emoji markup followed
                    // by an inline result still counts.
                    videoSize = params.videoSize;
                }
            }

            // Send media and check for video size
            boolean hasVideoForPreview = videoSize instanceof TLRPC.TL_videoSizeEmojiMarkup;
            picker.sendMedia(paramsList, hasVideoForPreview);

            // Update sheet send visibility
            if (sendmode != 8) {
                picker.sheet.setSendVisible(true);
            }
        } else {
            // Set sheet mode
            picker.sheet.setMode(sendmode);
            if (sendmode == 0) {
                picker.goBack();
            }
        }
    }

    /**
     * @return false, always
     */
    @Override
    public boolean hasPendingSend() {
        return false;
    }

    /**
     * Closes the picker.
     */
    @Override
    public void close() {
        picker.close();
    }

    /**
     * @return false, always
     */
    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public void onUserSelected(TLRPC.User item) {
    }

    /**
     * Executes a pending action.
     * 
     * @param action the pending action to execute
     */
    @Override
    public void runPending(PendingAction2 action) {
        // Runs the action synchronously on the caller's thread.
        action.run();
    }
}
