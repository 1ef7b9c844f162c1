/*
 * Sends a batch of media from a background Runnable. run walks paths and then uris, calling
 * SendMessagesHelper.sendMedia once per item and passing one shared group-id slot through every
 * call. It opens a fresh random group id every ten items and closes a group through finishGroup,
 * either when the group's last item returns a non-zero result or when the next group opens. The
 * caption and entities go only to the first item overall. After both loops it fires the completion
 * callback and, when the final sendMedia result is non-zero, posts an AccountCodeTask to the UI
 * thread.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.tl.TL_stories;

/**
 * Sends every local path and then every Uri through SendMessagesHelper.sendMedia. Items are batched
 * into media groups of at most 10 only when sendOptions is null and the dialog is not encrypted.
 */
public final class MediaUploadTask implements Runnable {
    public final long chatId;
    public final ArrayList paths;
    public final String caption;
    public final SendOptions sendOptions;
    public final AccountHolder2 account;
    public final int classGuid;
    public final ArrayList hashes;
    public final String name;
    public final MessageObject thumbnail;
    public final MessageObject sourceImage;
    public final TL_stories.StoryItem storyItem;
    public final ChatInfo2 dialogContext;
    public final ArrayList entities;
    public final MessageObject topMessage;
    public final boolean isVideo;
    /**
     * Only its presence affects the sends: null turns on needDownloadHttpReq, and a non-null value
     * gets onComplete after all sends.
     */
    public final MultiTypeHolder2 progressCallback;
    public final ReplyInfo uploadCallback;
    public final long delay;
    public final boolean isPreview;
    public final long startTime;
    public final long endTime;
    public final StarsPurchase mediaInfo;
    public final ArrayList imageIndexes;
    public final ArrayList uris;
    public final ArrayList uriIndexes;

    public MediaUploadTask(final int classGuid, final long chatId, final long delay,
                   final long startTime, final long endTime, final AccountHolder2 account,
                   final ChatInfo2 dialogContext, final MessageObject thumbnail,
                   final MessageObject sourceImage, final MessageObject topMessage, final StarsPurchase mediaInfo,
                   final SendOptions sendOptions, final MultiTypeHolder2 progressCallback,
                   final ReplyInfo uploadCallback, final String caption, final String name,
                   final ArrayList paths, final ArrayList hashes,
                   final ArrayList entities,
                   final ArrayList imageIndexes, final ArrayList uris,
                   final ArrayList uriIndexes, final TL_stories.StoryItem storyItem, final boolean isVideo,
                   final boolean isPreview) {
        this.chatId = chatId;
        this.paths = paths;
        this.caption = caption;
        this.sendOptions = sendOptions;
        this.account = account;
        this.classGuid = classGuid;
        this.hashes = hashes;
        this.name = name;
        this.thumbnail = thumbnail;
        this.sourceImage = sourceImage;
        this.storyItem = storyItem;
        this.dialogContext = dialogContext;
        this.entities = entities;
        this.topMessage = topMessage;
        this.isVideo = isVideo;
        this.progressCallback = progressCallback;
        this.uploadCallback = uploadCallback;
        this.delay = delay;
        this.isPreview = isPreview;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mediaInfo = mediaInfo;
        this.imageIndexes = imageIndexes;
        this.uris = uris;
        this.uriIndexes = uriIndexes;
    }

    @Override
    public final void run() {
        // One-slot array, so sendMedia can read and replace the current group id. A value of 0
        // means no group is open.
        final long[] groupIdsref = new long[1];
        Integer[] countRef = new Integer[1];
        // Encrypted dialogs never get a group id, so every item there is sent ungrouped.
        final boolean noCache = DialogHelper.isEncryptedDialog(chatId);
        // the delay only applies to the first item sent
        boolean isFirst = true;
        // Holds only the last sendMedia result, and that value alone decides the final UI-thread
        // task.
        int result = 0;
        if (paths != null) {
            int count = paths.size();
            int groupCount = 0;
            for (int a = 0; a < count; a++) {
                String caption1 = a == 0 ? caption : null;
                // start a new media group every 10 items
                if (!noCache && count > 1 && groupCount % 10 == 0 && sendOptions == null) {
                    // Any group left open from the previous ten is finished before a new random id
                    // replaces it. Groups form only with more than one item and null sendOptions;
                    // for example, 23 paths give groups of 10, 10 and 3.
                    long id = groupIdsref[0];
                    if (id != 0) {
                        SendMessagesHelper.finishGroup(account, id, classGuid);
                    }
                    groupIdsref[0] = Utilities.random.nextLong();
                    groupCount = 0;
                }
                groupCount++;
                long lastGroupId = groupIdsref[0];
                // Marks the tenth item of a group (only when grouping applies), or the final path,
                // as the end of the group for sendMedia.
                boolean isLast = (sendOptions == null && groupCount == 10) || a == count - 1;
                String path = (String) paths.get(a);
                // hashes is read at the same index as paths, so it must be at least as long. The
                // same holds for imageIndexes when it is not null.
                String originalPath = (String) hashes.get(a);
                ArrayList masks = a == 0 ? entities : null;
                boolean needDownloadHttpReq = progressCallback == null;
                long currentDelay = isFirst ? delay : 0;
                result = SendMessagesHelper.sendMedia(account, path, originalPath, null,
                        name, chatId, thumbnail, sourceImage, storyItem, dialogContext, masks,
                        topMessage, groupIdsref, isLast, caption1,
                        isVideo, classGuid, countRef, needDownloadHttpReq, uploadCallback,
                        currentDelay, isPreview, startTime, endTime, mediaInfo, sendOptions,
                        imageIndexes != null ? ((Integer) imageIndexes.get(a)).intValue() : -1);
                // If sendMedia replaced the id or set it to -1, the count restarts at 1, with this
                // item as the first of the new run.
                long groupId = groupIdsref[0];
                if (lastGroupId != groupId || groupId == -1) {
                    groupCount = 1;
                }
                // When the last item of a group returns a non-zero result, the group is finished
                // at once and the slot is cleared, so the next item opens a new group.
                if (result != 0 && isLast && sendOptions == null && groupId != 0) {
                    SendMessagesHelper.finishGroup(account, groupId, classGuid);
                    groupIdsref[0] = 0;
                    groupCount = 0;
                }
                isFirst = false;
            }
        }
        if (uris != null) {
            // Uris start from an empty group slot rather than the last id left by the paths.
            groupIdsref[0] = 0;
            int count = uris.size();
            int groupCount = 0;
            for (int a = 0; a < uris.size(); a++) {
                String caption1;
                // The caption and entities go to the first Uri only when no path came before it.
                if (a == 0 && (paths == null || paths.size() == 0)) {
                    caption1 = caption;
                } else {
                    caption1 = null;
                }
                ArrayList entities1;
                if (a == 0 && (paths == null || paths.size() == 0)) {
                    entities1 = entities;
                } else {
                    entities1 = null;
                }
                if (!noCache && count > 1 && groupCount % 10 == 0 && sendOptions == null) {
                    long id = groupIdsref[0];
                    if (id != 0) {
                        SendMessagesHelper.finishGroup(account, id, classGuid);
                    }
                    groupIdsref[0] = Utilities.random.nextLong();
                    groupCount = 0;
                }
                groupCount++;
                long lastGroupId = groupIdsref[0];
                boolean isLast = (sendOptions == null && groupCount == 10) || a == count - 1;
                Uri uri = (Uri) uris.get(a);
                boolean needDownloadHttpReq = progressCallback == null;
                long currentDelay;
                if (isFirst) {
                    currentDelay = delay;
                } else {
                    currentDelay = 0;
                }
                result = SendMessagesHelper.sendMedia(account, null, null, uri,
                        name, chatId, thumbnail, sourceImage, storyItem, dialogContext, entities1,
                        topMessage, groupIdsref, isLast, caption1,
                        isVideo, classGuid, countRef, needDownloadHttpReq, uploadCallback,
                        currentDelay, isPreview, startTime, endTime, mediaInfo, sendOptions,
                        uriIndexes != null ? ((Integer) uriIndexes.get(a)).intValue() : -1);
                long groupId = groupIdsref[0];
                if (lastGroupId != groupId || groupId == -1) {
                    groupCount = 1;
                }
                if (result != 0 && isLast && sendOptions == null && groupId != 0) {
                    SendMessagesHelper.finishGroup(account, groupId, classGuid);
                    groupIdsref[0] = 0;
                    groupCount = 0;
                }
                isFirst = false;
            }
        }
        // Runs on this task's thread, after every send has been issued.
        if (progressCallback != null) {
            ((CompletionCallback) progressCallback.callback).onComplete();
        }
        if (result != 0) {
            AndroidUtilities.runOnUIThread(new AccountCodeTask(result, account, (byte) 19));
        }
    }
}
