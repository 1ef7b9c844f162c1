/*
 * Sends a list of media messages one by one as documents to a single dialog. For each item it
 * builds a key from the attach path and tries to reuse a previously sent document from storage.
 * When the document has no thumbnail, it adds one from the file's cover art. It then picks a group
 * id and caption. The per-item send is posted to the UI thread as a DocumentDownloadTask carrying
 * the shared options, and the optional finishCallback is posted after the loop.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

public final class MediaSendTask implements Runnable {
    public final SendOptions group;
    /**
     * Items are MessageObjects whose messageOwner holds the attach path and the media document.
     */
    public final ArrayList mediaItems;
    public final long peerId;
    public final AccountInstance account;
    public final CharSequence caption;
    public final boolean isAlbum;
    /**
     * When set, it must hold an Integer for each position in mediaItems.
     */
    public final ArrayList indices;
    public final MessageObject primaryPreview;
    public final MessageObject secondaryPreview;
    public final MessageObject thumbnail;
    public final boolean silent;
    public final int replyId;
    public final int topicId;
    public final TL_stories.StoryItem storyItem;
    public final ReplyInfo sendOptions;
    public final long scheduleDate;
    public final boolean forward;
    public final long scheduleId;
    public final SendFinishedCallback finishCallback;

    public MediaSendTask(SendOptions group,
                         ArrayList mediaItems,
                         long peerId,
                         AccountInstance account,
                         CharSequence caption,
                         boolean isAlbum,
                         ArrayList indices,
                         MessageObject primaryPreview,
                         MessageObject secondaryPreview,
                         MessageObject thumbnail,
                         boolean silent,
                         int replyId,
                         int topicId,
                         TL_stories.StoryItem storyItem,
                         ReplyInfo sendOptions,
                         long scheduleDate,
                         boolean forward,
                         long scheduleId,
                         SendFinishedCallback finishCallback) {
        this.group = group;
        this.mediaItems = mediaItems;
        this.peerId = peerId;
        this.account = account;
        this.caption = caption;
        this.isAlbum = isAlbum;
        this.indices = indices;
        this.primaryPreview = primaryPreview;
        this.secondaryPreview = secondaryPreview;
        this.thumbnail = thumbnail;
        this.silent = silent;
        this.replyId = replyId;
        this.topicId = topicId;
        this.storyItem = storyItem;
        this.sendOptions = sendOptions;
        this.scheduleDate = scheduleDate;
        this.forward = forward;
        this.scheduleId = scheduleId;
        this.finishCallback = finishCallback;
    }

    @Override
    public final void run() {
        long groupId = 0L;
        boolean hasGroupOptions = false;
        if (this.group != null) {
            hasGroupOptions = true;
            groupId = this.group.groupId;
        }
        ArrayList mediaItems = this.mediaItems;
        int count = mediaItems.size();
        long activeGroupId = groupId != 0L ? groupId : 0L;
        int index = 0;
        int groupIndex = 0;
        while (true) {
            if (index >= count) {
                if (this.finishCallback != null) {
                    // Posted only after every item's task has been posted.
                    AndroidUtilities.runOnUIThread(this.finishCallback);
                }
                return;
            }
            MessageObject item = (MessageObject) mediaItems.get(index);
            String originalPath = item.messageOwner.attachPath;
            File file = new File(originalPath);
            long peerId = this.peerId;
            // True for encrypted dialogs. These skip grouping and the sent-file cache, and later
            // require the encrypted chat to exist.
            boolean isChatPeer = DialogObject.isEncryptedDialog(peerId);
            // Without a given group, a new random group id starts every 10 items
            if (!isChatPeer && count > 1 && groupIndex % 10 == 0 && this.group == null) {
                // Example with 12 items and no group: items 0 to 9 share one id, groupIndex
                // reaches 10, and item 10 starts a fresh id for items 10 and 11.
                activeGroupId = Utilities.random.nextLong();
                groupIndex = 0;
            }
            String cachedKey = null;
            if (originalPath != null && originalPath.length() > 0) {
                // The lookup key passes the path and the text audio to AlertPresenter.startBuilder
                // and appends the file's byte length, so a file whose size changed yields a
                // different key.
                originalPath = AlertPresenter.startBuilder(originalPath, "audio").append(file.length()).toString();
            }
            AccountInstance accountInstance = this.account;
            TLRPC.TL_document spec = null;
            // The sent-file cache is consulted only for non-encrypted dialogs without group
            // options. A hit supplies both the document and the key stored in params as
            // parentObject.
            if (!isChatPeer && !TextUtils.isEmpty(originalPath) && !hasGroupOptions) {
                int msgType = isChatPeer ? 4 : 1;
                Object[] cached = MessagesStorage.getInstance(accountInstance.accountId).getSentFile(msgType, originalPath);
                if (cached != null && cached[0] instanceof TLRPC.TL_document) {
                    TLRPC.TL_document cachedDoc = (TLRPC.TL_document) cached[0];
                    String cachedFile = (String) cached[1];
                    SendMessagesHelper.ensureMediaThumbExists(accountInstance, isChatPeer, cachedDoc, originalPath, null, 0L, false);
                    spec = cachedDoc;
                    cachedKey = cachedFile;
                }
            }
            TLRPC.TL_document tl_document = spec;
            if (spec == null) {
                // Without a cached document, the item's own media document is cast to TL_document.
                tl_document = (TLRPC.TL_document) item.messageOwner.media.document;
            }
            // Thumbnails are generated only for documents that have none. The cover is scaled to
            // 132 by 132 at quality 55 and recycled afterwards whether or not scaling succeeded.
            if (tl_document != null && tl_document.thumbs.isEmpty()) {
                Bitmap thumbSource = null;
                MediaFile mediaFile = MediaFile.parse(file);
                if (mediaFile != null) {
                    thumbSource = mediaFile.coverBitmap;
                }
                if (thumbSource != null) {
                    TLRPC.PhotoSize thumb = FileLoader.scaleAndSaveImage(thumbSource, 132.0F, 132.0F, 55, isChatPeer);
                    if (thumb != null) {
                        tl_document.thumbs.add(thumb);
                        // Sets the lowest flag bit together with the added thumbnail.
                        tl_document.flags |= 1;
                    }
                    thumbSource.recycle();
                }
            }
            if (isChatPeer && MessagesController.getInstance(accountInstance.accountId).getEncryptedChat((int) (peerId & 0xffffffffL)) == null) {
                // A missing encrypted chat ends the whole run here: later items are not sent and
                // finishCallback is not posted.
                return;
            }
            String caption;
            ArrayList entities = null;
            // Only the first item carries the caption and its entities. captionArray[0] is read
            // back after getEntities, so whatever that call leaves in the array is what gets sent.
            if (index == 0) {
                CharSequence[] captionArray = {this.caption};
                entities = MessagesController.getInstance(accountInstance.accountId).getEntities(captionArray, true, true);
                caption = captionArray[0].toString();
            } else {
                caption = null;
            }
            HashMap params = new HashMap();
            if (originalPath != null) {
                params.put("originalPath", originalPath);
            }
            if (cachedKey != null) {
                params.put("parentObject", cachedKey);
            }
            groupIndex++;
            params.put("groupId", String.valueOf(activeGroupId));
            // final marks the last item of a group, unless isAlbum is set. Without group options
            // it is set at every tenth item of a chunk, and it is always set on the list's last
            // item.
            if (!this.isAlbum && (this.group == null && groupIndex == 10 || index == count - 1)) {
                params.put("final", "1");
            }
            // Looks up indices by item position, defaulting to 0 when there is no list.
            int indicesValue = this.indices != null ? ((Integer) this.indices.get(index)).intValue() : 0;
            DocumentDownloadTask task = new DocumentDownloadTask(this.primaryPreview, accountInstance, tl_document, item, params, cachedKey, peerId, this.secondaryPreview, this.thumbnail, caption, entities, this.silent, this.replyId, this.topicId, this.storyItem, this.sendOptions, this.scheduleDate, this.forward, this.scheduleId, this.group, indicesValue);
            // Each item is sent by its own task, posted to the UI thread in list order.
            AndroidUtilities.runOnUIThread(task);
            index++;
        }
    }
}
