/*
 * A Runnable carrying one of three deferred jobs, chosen by the constructor that built it, with
 * each job's arguments stored in shared generic fields whose meaning depends on kind. Kind 0
 * finalizes a recorded video segment, then either replaces a segment with the new file or
 * schedules a preview output task, deleting temporary files in every outcome. Kind 1 applies a
 * message deletion through the account's controllers and closes out the pending request. Kind 2
 * ends a Stars subscription action: it stops the button's loading state, dismisses the sheet,
 * reloads Stars data and shows a bulletin on the last fragment.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;

public final class ParameterizedTask implements Runnable {
    public final byte kind;
    public final Object source;
    public final Object extra;
    public final int accountId;
    public final boolean replace;
    public final Object data;
    public final boolean silent;
    public final Object extras;

    /**
     * Kind 2: source is the button, extra the one-slot sheet holder, data the subscription and
     * extras the peer shown in the bulletin.
     */
    public ParameterizedTask(int accountId, ActionButton actionButton, TLObject peer, TL_stars.StarsSubscription starsSubscription, boolean replace, boolean silent, BottomSheet[] bottomSheets) {
        this.kind = (byte) 2;
        this.source = actionButton;
        this.extra = bottomSheets;
        this.accountId = accountId;
        this.replace = replace;
        this.data = starsSubscription;
        this.silent = silent;
        this.extras = peer;
    }

    /**
     * Kind 1: source is the SendMessagesHelper, extra the message, data the ids to delete and
     * extras the items handed to applyDeletedMessages.
     */
    public ParameterizedTask(SendMessagesHelper accountContext, boolean replace, TLRPC.Message message, ArrayList messageIds, boolean silent, ArrayList extraItems, int accountId) {
        this.kind = (byte) 1;
        this.source = accountContext;
        this.replace = replace;
        this.extra = message;
        this.data = messageIds;
        this.silent = silent;
        this.extras = extraItems;
        this.accountId = accountId;
    }

    /**
     * Kind 0: source is the recorder, extra the segment being finished, data the file used when
     * replacing and extras the CachedFile2 for the preview task.
     */
    public ParameterizedTask(SegmentRecorder segmentRecorder, VideoSegment videoSegment, boolean replace, File file, boolean silent, int accountId, CachedFile2 cachedFile2) {
        this.kind = (byte) 0;
        this.source = segmentRecorder;
        this.extra = videoSegment;
        this.replace = replace;
        this.data = file;
        this.silent = silent;
        this.accountId = accountId;
        this.extras = cachedFile2;
    }

    @Override
    public final void run() {
        // kind selects which of the three tasks this instance carries
        switch (this.kind) {
            case 0: {
                SegmentRecorder segmentRecorder = (SegmentRecorder) this.source;
                VideoSegment videoSegment = (VideoSegment) this.extra;
                boolean replace = this.replace;
                File file = (File) this.data;
                boolean silent = this.silent;
                int accountId = this.accountId;
                CachedFile2 cachedFile2 = (CachedFile2) this.extras;
                segmentRecorder.getClass();
                // Start time for the elapsedMs value in the log line below.
                long nanoTime = System.nanoTime();
                try {
                    videoSegment.finishWriting();
                    segmentRecorder.logger.info("preview output finalized: size=" + videoSegment.file.length() + ", replace=" + replace + ", elapsedMs=" + SegmentRecorder.elapsedMs(nanoTime));
                    segmentRecorder.onPreviewFinalized();
                    if (replace) {
                        int frameCount;
                        synchronized (videoSegment) {
                            frameCount = videoSegment.frameCount;
                        }
                        // The replaced range comes from the recorder's replaceStart and
                        // replaceEnd, not from this task.
                        segmentRecorder.replaceSegment(file, frameCount, segmentRecorder.replaceStart, segmentRecorder.replaceEnd, silent, accountId);
                    } else {
                        long duration = segmentRecorder.previewDuration;
                        // A non-positive preview duration falls back to the default; for example,
                        // previewDuration 0 uses defaultPreviewDuration.
                        if (duration <= 0) {
                            duration = segmentRecorder.defaultPreviewDuration;
                        }
                        // The preview output is produced on the recorder's executor, so this task
                        // does not wait for it.
                        segmentRecorder.executor.execute(new PreviewOutputTask(segmentRecorder, cachedFile2, videoSegment.file, duration, true));
                    }
                    // activeSegment is cleared only when every step succeeded; after an exception
                    // it keeps its value.
                    segmentRecorder.activeSegment = null;
                } catch (Exception e) {
                    // Errors are not rethrown; they are posted to the recorder's handler as a
                    // RecorderErrorTask.
                    segmentRecorder.handler.post(new RecorderErrorTask(segmentRecorder, e, (byte) 0));
                } finally {
                    // temporary files are removed whether or not finalization succeeded
                    if (file != null) {
                        FileHelper.delete(file);
                    }
                    if (replace) {
                        // Only the replace path deletes the segment's own file; the preview path
                        // leaves it for the PreviewOutputTask that was given it.
                        FileHelper.delete(videoSegment.file);
                    }
                }
                return;
            }
            case 1: {
                SendMessagesHelper accountContext = (SendMessagesHelper) this.source;
                boolean replace = this.replace;
                TLRPC.Message message = (TLRPC.Message) this.extra;
                ArrayList messageIds = (ArrayList) this.data;
                boolean silent = this.silent;
                ArrayList extraItems = (ArrayList) this.extras;
                int accountId = this.accountId;
                // Example: replace true with a message gives message.id, replace false gives 0;
                // the flag passed after it is true only for a non-silent replace.
                int messageId = replace && message != null ? message.id : 0;
                accountContext.getMessagesController().deleteMessages(messageIds, null, null, message.dialog_id, false, silent, false, 0L, null, 0, !silent && replace, messageId);
                // The deleted items are then applied for the same dialog, the dialog is refreshed,
                // and the pending request for accountId is removed before finishRequest runs.
                accountContext.getMessagesController().applyDeletedMessages(replace, message.dialog_id, extraItems);
                accountContext.getMediaDataController().refreshDialog(message.dialog_id);
                accountContext.removePendingRequest(accountId);
                accountContext.finishRequest(accountId, silent);
                return;
            }
            default: {
                ActionButton actionButton = (ActionButton) this.source;
                BottomSheet[] bottomSheets = (BottomSheet[]) this.extra;
                int accountId = this.accountId;
                boolean replace = this.replace;
                TL_stars.StarsSubscription subscription = (TL_stars.StarsSubscription) this.data;
                boolean silent = this.silent;
                TLObject peer = (TLObject) this.extras;
                actionButton.setLoading(false);
                // The sheet is read from slot 0 at run time, so a sheet stored there after
                // construction is still dismissed.
                BottomSheet bottomSheet = bottomSheets[0];
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                // Stars data for the account is reloaded whether or not a fragment is available
                // for the bulletin.
                StarsRepository.getInstance(accountId, false).reload();
                BaseFragment fragment = LaunchActivity.getLastFragment();
                if (fragment != null) {
                    // replace takes precedence over silent: replace with a non-empty title picks
                    // the first text, silent with a title the second, and an empty title always
                    // falls back to the date-only text; for example replace false, silent true and
                    // a non-empty title pick the second text.
                    String text = replace && !TextUtils.isEmpty(subscription.title)
                            ? LocaleController.formatString(2131742895, null, null, LocaleController.formatDate(subscription.until_date, false), subscription.title)
                            : silent && !TextUtils.isEmpty(subscription.title)
                            ? LocaleController.formatString(2131742894, null, null, LocaleController.formatDate(subscription.until_date, false), subscription.title)
                            : LocaleController.formatString(2131742891, null, null, LocaleController.formatDate(subscription.until_date, false));
                    // The bulletin shows the peer as its single item, with the chosen text passed
                    // through TextStyler.
                    BulletinFactory.of(fragment).createBulletin(Collections.singletonList(peer), LocaleController.getString(2131742892, null), TextStyler.format(text), null)
                            .show(false);
                }
                return;
            }
        }
    }
}
