/*
 * Runs as a task that first puts one bitmap into the ImageLoader cache and then hands a photo to
 * SendMessagesHelper for the account in accountHolder. When neither an existing message nor a poll
 * answer is set, it builds a MessageBuilder5 and sends a new message. Otherwise it edits the
 * existing message with the new photo. Every input is a final field set once by the constructor,
 * so run() only reads state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.ImageLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

public final class ImageSendTask implements Runnable {
    /**
     * Only index 0 is read, together with paths[0]; both arrays must be non-null and non-empty, or
     * run() throws before sending anything.
     */
    public final Bitmap[] bitmaps;
    public final String[] paths;
    public final MessageObject message;
    public final TLRPC.TL_inputPollAnswer pollAnswer;
    public final AccountHolder2 accountHolder;
    public final TLRPC.TL_photo photo;
    public final HashMap extras;
    /**
     * Read in both branches. The send branch uses its MIME type, paths, spoiler flag, photo flag
     * and shortcut fields; the edit branch uses only isPhoto. It must therefore never be null.
     */
    public final MediaSendParams sourceData;
    public final String caption;
    public final long dialogId;
    public final MessageObject replyMessage;
    public final MessageObject quotedMessage;
    public final boolean silent;
    public final int scheduleDate;
    public final int ttl;
    public final boolean invertMedia;
    public final TL_stories.StoryItem storyItem;
    public final ChatInfo2 chatInfo;
    public final ReplyInfo replyInfo;
    public final long effectId;
    public final boolean highQuality;
    public final long paidStars;
    public final long threadId;
    public final StarsPurchase starsPurchase;
    public final boolean suggested;
    public final SendOptions sendOptions;

    /**
     * Stores arguments by position: n is the schedule date, v the ttl, w invertMedia, a0 the
     * effect id, b0 highQuality, c0 paid stars, d0 the thread id and f0 suggested. Swapping two
     * same-typed arguments compiles but sends wrong values.
     */
    public ImageSendTask(Bitmap[] arr, String[] strings, MessageObject m, TLRPC.TL_inputPollAnswer p, AccountHolder2 ah, TLRPC.TL_photo ph, HashMap extra, MediaSendParams params, String cap, long did, MessageObject m2, MessageObject m3, boolean silent, int n, int v, boolean w, TL_stories.StoryItem st, ChatInfo2 info, ReplyInfo replyInfo, long a0, boolean b0, long c0, long d0, StarsPurchase purchase, boolean f0, SendOptions opts) {
        this.bitmaps = arr;
        this.paths = strings;
        this.message = m;
        this.pollAnswer = p;
        this.accountHolder = ah;
        this.photo = ph;
        this.extras = extra;
        this.sourceData = params;
        this.caption = cap;
        this.dialogId = did;
        this.replyMessage = m2;
        this.quotedMessage = m3;
        this.silent = silent;
        this.scheduleDate = n;
        this.ttl = v;
        this.invertMedia = w;
        this.storyItem = st;
        this.chatInfo = info;
        this.replyInfo = replyInfo;
        this.effectId = a0;
        this.highQuality = b0;
        this.paidStars = c0;
        this.threadId = d0;
        this.starsPurchase = purchase;
        this.suggested = f0;
        this.sendOptions = opts;
    }

    @Override
    public final void run() {
        Bitmap[] arr = this.bitmaps;
        // The cache step runs before either branch and only when both the first bitmap and its
        // path are non-null; otherwise it is skipped quietly.
        if (arr[0] != null) {
            String[] strings = this.paths;
            if (strings[0] != null) {
                ImageLoader.getInstance().putImageToCache(new BitmapDrawable(arr[0]), strings[0], false);
            }
        }
        MessageObject message = this.message;
        TLRPC.TL_inputPollAnswer poll = this.pollAnswer;
        AccountHolder2 ah = this.accountHolder;
        TLRPC.TL_photo photo = this.photo;
        HashMap extra = this.extras;
        MediaSendParams sourceData = this.sourceData;
        String captionText = this.caption;

        // A new message is sent only when both are null. For example, a non-null message with a
        // null poll answer takes the edit branch.
        if (message == null && poll == null) {
            String mimeType = sourceData.mimeType;
            ArrayList imagePaths = sourceData.paths;
            int hasSpoiler = sourceData.spoilerFlag;
            boolean isPhoto = sourceData.isPhoto;

            MessageBuilder5 builder = MessageBuilder5.create(null, mimeType, null, photo, null, null, null, null,
                    null, null, dialogId, null, replyMessage, quotedMessage, null, true, null,
                    imagePaths, null, extra, silent, scheduleDate, ttl, hasSpoiler, captionText, null, invertMedia, isPhoto);
            // These fields are not covered by create(), so they are set on the builder afterwards.
            // They must all be assigned before sendMessage reads the builder below.
            builder.storyItem = storyItem;
            builder.chatInfo = chatInfo;
            builder.replyInfo = replyInfo;
            builder.effectId = effectId;
            builder.highQuality = highQuality;
            builder.shortcutName = sourceData.shortcutName;
            builder.shortcutId = sourceData.shortcutId;
            builder.paidStars = paidStars;
            builder.threadId = threadId;
            builder.starsPurchase = starsPurchase;
            builder.suggested = suggested;
            builder.sendOptions = sendOptions;

            // The account id picks which per-account SendMessagesHelper instance handles the send.
            SendMessagesHelper.getInstance(ah.accountId).sendMessage(builder);
        } else {
            // Editing reuses the same photo, extras and caption. sourceData.isPhoto is forwarded,
            // and the fixed false argument is passed through unchanged.
            SendMessagesHelper.getInstance(ah.accountId).editMessage(message, poll, photo, null, null, null, null, extra, false,
                    sourceData.isPhoto, captionText);
        }
    }
}
