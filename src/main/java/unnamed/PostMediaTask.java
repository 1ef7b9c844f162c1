/*
 * Captures everything needed to send one media message and, when run, first caches the thumbnail
 * bitmap, then hands the message to the account's SendMessagesHelper. If neither photoSize nor
 * pollAnswer is set, it builds a MessageBuilder5 from the document and many extra fields and
 * enqueues it; otherwise it calls send with a much shorter argument list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.HashMap;

import org.telegram.messenger.ImageLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

public final class PostMediaTask implements Runnable {
    public final MessageObject photoSize;
    public final TLRPC.TL_inputPollAnswer pollAnswer;
    public final AccountHolder2 accountHolder;
    public final FrameBuffer2 frameBuffer;
    public final TLRPC.TL_document document;
    public final String caption;
    public final HashMap extras;
    public final MediaSendParams sendParams;
    public final String replyText;
    public final long dialogId;
    public final MessageObject message;
    public final MessageObject groupMessage;
    public final boolean isAnimated;
    public final int width;
    public final int height;
    public final TL_stories.StoryItem storyItem;
    public final ChatInfo2 chatInfo;
    public final ReplyInfo replyInfo;
    public final long timestamp;
    public final boolean hasSpoiler;
    public final TLRPC.PhotoSize thumbnailSize;
    public final long sendAt;
    public final long scheduledAt;
    public final StarsPurchase starsPurchase;
    public final SendOptions sendOptions;
    public final Bitmap thumbnail;
    public final String path;

    /**
     * Only stores references and copies none of the arguments, so later changes to a shared object
     * such as the extras map are seen when run executes.
     */
    public PostMediaTask(Bitmap bitmap, String str, MessageObject messageObject, TLRPC.TL_inputPollAnswer tL_inputPollAnswer, AccountHolder2 accountHolder2, FrameBuffer2 frameBuffer2, TLRPC.TL_document tL_document, String str2, HashMap hashMap, MediaSendParams mediaSendParams, String str3, long j, MessageObject messageObject2, MessageObject messageObject3, boolean z, int i, int i2, TL_stories.StoryItem storyItem, ChatInfo2 chatInfo2, ReplyInfo replyInfo, long j2, boolean z2, TLRPC.PhotoSize photoSize, long j3, long j4, StarsPurchase starsPurchase, SendOptions sendOptions) {
        this.thumbnail = bitmap;
        this.path = str;
        this.photoSize = messageObject;
        this.pollAnswer = tL_inputPollAnswer;
        this.accountHolder = accountHolder2;
        this.frameBuffer = frameBuffer2;
        this.document = tL_document;
        this.caption = str2;
        this.extras = hashMap;
        this.sendParams = mediaSendParams;
        this.replyText = str3;
        this.dialogId = j;
        this.message = messageObject2;
        this.groupMessage = messageObject3;
        this.isAnimated = z;
        this.width = i;
        this.height = i2;
        this.storyItem = storyItem;
        this.chatInfo = chatInfo2;
        this.replyInfo = replyInfo;
        this.timestamp = j2;
        this.hasSpoiler = z2;
        this.thumbnailSize = photoSize;
        this.sendAt = j3;
        this.scheduledAt = j4;
        this.starsPurchase = starsPurchase;
        this.sendOptions = sendOptions;
    }

    @Override
    public final void run() {
        BitmapDrawable bitmapDrawable;
        // Skipped unless both thumbnail and path are non-null; the bitmap is wrapped in a
        // BitmapDrawable and passed together with path to the ImageLoader cache.
        if (!(this.thumbnail == null || this.path == null)) {
            bitmapDrawable = new BitmapDrawable(this.thumbnail);
            ImageLoader.getInstance().putImageToCache(bitmapDrawable, this.path, false);
        }
        if (this.photoSize == null && this.pollAnswer == null) {
            // build takes only part of the fields, so the rest are set on the item afterwards, all
            // before enqueue, so the queued item carries them.
            MessageBuilder5 sendItem = MessageBuilder5.build(this.document, this.frameBuffer, this.caption, this.dialogId, this.message, this.groupMessage, this.sendParams.thumbPath, this.sendParams.attachments, this.extras, this.isAnimated, this.width, this.height, this.sendParams.position, this.replyText, this.sendParams.isScheduled);
            sendItem.storyItem = this.storyItem;
            sendItem.chatInfo = this.chatInfo;
            sendItem.replyInfo = this.replyInfo;
            sendItem.timestamp = this.timestamp;
            sendItem.hasSpoiler = this.hasSpoiler;
            sendItem.groupId = this.sendParams.groupId;
            sendItem.mediaType = this.sendParams.mediaType;
            sendItem.thumbnailSize = this.thumbnailSize;
            sendItem.sendAt = this.sendAt;
            sendItem.scheduledAt = this.scheduledAt;
            sendItem.starsPurchase = this.starsPurchase;
            sendItem.isGif = this.sendParams.isGif;
            // Integer division drops the remainder: a startTime of 2500 gives startSeconds 2.
            sendItem.startSeconds = this.sendParams.startTime / 1000L;
            sendItem.sendOptions = this.sendOptions;
            // The helper instance is picked by the account id held in accountHolder.
            SendMessagesHelper.getInstance(this.accountHolder.accountId).enqueue(sendItem);
            return;
        }
        // This path passes null and false in several positions and does not pass the story, reply,
        // timing, spoiler, stars or sendOptions fields.
        SendMessagesHelper.getInstance(this.accountHolder.accountId).send(this.photoSize, this.pollAnswer, null, this.frameBuffer, this.document, this.caption, null, this.extras, false, this.sendParams.isScheduled, this.replyText);
    }
}
