/*
 * Runnable that prepares the sticker maker's upload session and starts producing the file. It
 * reuses the view's active session when a callback is given; otherwise it releases that session
 * and installs a fresh one. It then copies its captured arguments into the session and queues the
 * file paths. A new session either binds an existing document and proceeds, converts a given
 * animation to a webm file, or starts loading the thumb path; a reused session proceeds at once.
 * Without a callback it also shows a loading overlay over the view.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.LayoutHelper;

public final class StickerPreviewTask implements Runnable {
    public final StickerMakerView parent;
    public final ResultCallback30 info;
    public final String filePath;
    public final String thumbPath;
    public final CharSequence caption;
    public final boolean isVideo;
    public final long duration;
    public final TLRPC.StickerSet stickerSet;
    public final TLRPC.Document document;
    public final TLRPC.Document thumbDocument;
    /**
     * When set, this animation source is attached to a local message object and converted through
     * MediaController.
     */
    public final FrameBuffer2 gif;
    public final String secondaryPath;
    public final Task2 listener;

    public StickerPreviewTask(StickerMakerView pickerDialog, ResultCallback30 info, String filePath, String thumbPath, CharSequence caption, boolean isVideo, long duration, TLRPC.StickerSet stickerSet, TLRPC.Document document, TLRPC.Document thumbDocument, FrameBuffer2 animationSource, String emoticon, Task2 callback) {
        this.parent = pickerDialog;
        this.info = info;
        this.filePath = filePath;
        this.thumbPath = thumbPath;
        this.caption = caption;
        this.isVideo = isVideo;
        this.duration = duration;
        this.stickerSet = stickerSet;
        this.document = document;
        this.thumbDocument = thumbDocument;
        this.gif = animationSource;
        this.secondaryPath = emoticon;
        this.listener = callback;
    }

    @Override
    public final void run() {
        StickerPreviewTask task = this;
        StickerMakerView dialog = task.parent;
        ResultCallback30 info = task.info;
        StickerUploadSession currentSession = dialog.uploadSession;
        // An active session is reused only when a callback was given.
        boolean newDialog = (info == null || currentSession == null || !currentSession.active) ? true : false;
        if (newDialog) {
            // The previous session, active or not, is released before the fresh one replaces it.
            if (currentSession != null) {
                currentSession.release();
            }
            StickerUploadSession freshSession = new StickerUploadSession();
            // A fresh session starts with empty file lists and zero progress. A reused session
            // keeps its lists, so the paths below are appended to its earlier entries.
            freshSession.pendingFiles = new ArrayList();
            freshSession.extraFiles = new ArrayList();
            freshSession.progress = 0.0f;
            freshSession.targetProgress = 0.0f;
            dialog.uploadSession = freshSession;
        }
        StickerUploadSession dialog2 = dialog.uploadSession;
        dialog2.filePath = filePath;
        dialog2.thumbPath = thumbPath;
        // originalPath copies filePath so it can be compared with thumbPath below.
        dialog2.originalPath = dialog2.filePath;
        dialog2.caption = caption;
        dialog2.isVideo = isVideo;
        dialog2.duration = duration;
        dialog2.stickerSet = stickerSet;
        dialog2.document = document;
        dialog2.animation = gif;
        dialog2.secondaryPath = secondaryPath;
        dialog2.callback = info;
        dialog2.listener = listener;
        ArrayList arrayList = dialog2.extraFiles;
        if (!TextUtils.isEmpty(dialog2.thumbPath)) {
            // thumbPath goes into pendingFiles, while originalPath and secondaryPath go into
            // extraFiles. originalPath is skipped when it equals thumbPath, so with filePath equal
            // to thumbPath only pendingFiles gets the file.
            dialog2.pendingFiles.add(new File(dialog2.thumbPath));
        }
        if (!TextUtils.isEmpty(dialog2.originalPath) && !TextUtils.equals(dialog2.originalPath, dialog2.thumbPath)) {
            arrayList.add(new File(dialog2.originalPath));
        }
        if (!TextUtils.isEmpty(dialog2.secondaryPath)) {
            arrayList.add(new File(dialog2.secondaryPath));
        }

        if (newDialog) {
            // With an existing document, the session gets a resolved path and a document media
            // wrapper, and the view proceeds straight away.
            if (thumbDocument != null) {
                StickerUploadSession dialog3 = dialog.uploadSession;
                dialog3.resolvedPath = AccountInstance.resolvePath(thumbDocument, dialog3.filePath);
                dialog.uploadSession.media = new TLRPC.TL_messageMediaDocument();
                TLRPC.MessageMedia media = dialog.uploadSession.media;
                media.flags |= 1;
                media.document = thumbDocument;
                dialog.proceed();
            } else if (gif != null) {
                TLRPC.Message message = new TLRPC.TL_message();
                message.id = 1;
                // The new webm path serves as both the message's attach path and the session's
                // thumbPath, replacing the thumbPath set above. A local message with id 1 carries
                // the animation into scheduleVideoConvert.
                dialog.uploadSession.thumbPath = message.attachPath = MediaEntry.generateFile(UserConfig.selectedAccount, "webm").getAbsolutePath();
                dialog.uploadSession.messageObject = new MessageObject(UserConfig.selectedAccount, message, null, false, false);
                dialog.uploadSession.messageObject.animationSource = gif;
                MediaController.getInstance().scheduleVideoConvert(dialog.uploadSession.messageObject, false, false, false);
            } else {
                // With neither a document nor an animation, the account's FileLoader is asked to
                // load thumbPath.
                FileLoader.forAccount(dialog.currentAccount).loadFile(false, 67108864, thumbPath, true);
            }
        } else {
            dialog.proceed();
        }
        if (info == null) {
            LoadingOverlayView overlay = dialog.loadingOverlay;
            // The overlay is created once and kept on the view for later runs.
            if (overlay == null) {
                overlay = new LoadingOverlayView(dialog.getContext(), LocaleController.getString(2131745268, null));
                dialog.loadingOverlay = overlay;
            }
            // The cancel listener is set again on every run, including when the overlay already
            // existed.
            overlay.setOnCancelListener(new ViewCleanupTask(dialog, (byte) 1));
            // The overlay is added only when it has no parent, because adding a view that already
            // has a parent throws. -1 fills the parent in both dimensions and 17 is
            // Gravity.CENTER.
            if (dialog.loadingOverlay.getParent() == null) {
                dialog.addView(dialog.loadingOverlay, LayoutHelper.createFrame(-1, -1, 17));
            }
            LoadingOverlayView overlay2 = dialog.loadingOverlay;
            // Marks the overlay visible and invalidates it so that it redraws.
            overlay2.visible = true;
            overlay2.invalidate();
        }
    }
}
