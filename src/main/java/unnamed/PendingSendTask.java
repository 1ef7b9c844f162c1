/*
 * Builds one outgoing message from a bot inline result and sends it through SendMessagesHelper for
 * the account in accountHolder. The constructor only stores its arguments; run copies them into
 * locals and picks one content kind in a fixed order: document first, then photo, then game. The
 * chosen branch asks MessageBuilder5 for a builder, and run then attaches reply info, story item,
 * source chat info and the start and end times before sending. When all three content fields are
 * null, nothing is built or sent.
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

public final class PendingSendTask implements Runnable {
    public final TLRPC.TL_document document;
    /**
     * Only index 0 of thumbs and thumbUrls is read, and only when document is non-null; in that
     * case both arrays must be non-null with at least one element, or run throws before anything
     * is sent.
     */
    public final Bitmap[] thumbs;
    public final String[] thumbUrls;
    public final String filePath;
    public final long dialogId;
    public final MessageObject messageObject;
    public final MessageObject replyMessage;
    /**
     * Read by every branch that runs, through its send_message, so it must be non-null whenever
     * document, photo or game is set.
     */
    public final TLRPC.BotInlineResult inlineResult;
    public final HashMap options;
    public final boolean silent;
    public final int ttl;
    public final TLRPC.TL_photo photo;
    public final TLRPC.TL_game game;
    public final ReplyInfo sendOptions;
    public final TL_stories.StoryItem storyItem;
    public final ChatInfo2 sourceInfo;
    public final long startTime;
    public final long endTime;
    public final AccountHolder2 accountHolder;

    public PendingSendTask(TLRPC.TL_document document, Bitmap[] thumbs, String[] thumbUrls, String filePath, long dialogId, MessageObject messageObject, MessageObject replyMessage, TLRPC.BotInlineResult inlineResult, HashMap options, boolean silent, int ttl, TLRPC.TL_photo photo, TLRPC.TL_game game, ReplyInfo sendOptions, TL_stories.StoryItem storyItem, ChatInfo2 sourceInfo, long startTime, long endTime, AccountHolder2 accountHolder) {
        this.document = document;
        this.thumbs = thumbs;
        this.thumbUrls = thumbUrls;
        this.filePath = filePath;
        this.dialogId = dialogId;
        this.messageObject = messageObject;
        this.replyMessage = replyMessage;
        this.inlineResult = inlineResult;
        this.options = options;
        this.silent = silent;
        this.ttl = ttl;
        this.photo = photo;
        this.game = game;
        this.sendOptions = sendOptions;
        this.storyItem = storyItem;
        this.sourceInfo = sourceInfo;
        this.startTime = startTime;
        this.endTime = endTime;
        this.accountHolder = accountHolder;
    }

    @Override
    public final void run() {
        MessageBuilder5 messageBuilder = null;
        TLRPC.TL_document localDocument = document;
        long did = this.dialogId;
        MessageObject localMessageObject = this.messageObject;
        MessageObject localReplyToMsg = this.replyMessage;
        TLRPC.BotInlineResult localInlineResult = this.inlineResult;
        HashMap localParams = this.options;
        boolean localSilent = this.silent;
        int localScheduleDate = this.ttl;
        if (localDocument != null) {
            // The first thumbnail goes into ImageLoader's cache under its URL only when both
            // bitmap and URL are present; if either is missing, caching is skipped and the send
            // still goes ahead.
            if (thumbs[0] != null && thumbUrls[0] != null) {
                ImageLoader.getInstance().putImageToCache(new BitmapDrawable(thumbs[0]), thumbUrls[0], false);
            }
            TLRPC.BotInlineMessage localMessage = localInlineResult.send_message;
            String caption = localMessage.message;
            ArrayList<TLRPC.MessageEntity> entities = localMessage.entities;
            TLRPC.ReplyMarkup markup = localMessage.reply_markup;
            // Document path: caption, entities and markup come from send_message, filePath is
            // passed along, and the inline result itself goes to the builder.
            messageBuilder = MessageBuilder5.fromDocument(localDocument, null, filePath, did, localMessageObject, localReplyToMsg, caption, entities, markup, localParams, localSilent, localScheduleDate, 0, 0,
                    localInlineResult, null, false);
        } else if (photo != null) {
            // The photo gets a URL only when the result has content; without content it is sent
            // with a null URL.
            String localUrl = localInlineResult.content != null ? localInlineResult.content.url : null;
            TLRPC.BotInlineMessage localMessage = localInlineResult.send_message;
            messageBuilder = MessageBuilder5.create(null, localMessage.message, null, photo, null, null, null, null, null, null, did, localUrl,
                    localMessageObject, localReplyToMsg, null, true, null, localMessage.entities,
                    localMessage.reply_markup, localParams, localSilent, localScheduleDate, 0, 0, localInlineResult, null, false, false);
        } else if (game != null) {
            // Game path: no caption or entities, only the reply markup, and unlike the other two
            // branches the inline result is passed as null.
            messageBuilder = MessageBuilder5.create(null, null, null, null, null, null, null, game, null, null, did, null,
                    localMessageObject, localReplyToMsg, null, true, null,
                    null, localInlineResult.send_message.reply_markup,
                    localParams, localSilent, localScheduleDate, 0, 0, null, null, false, false);
        }
        if (messageBuilder != null) {
            // Set after the builder is made and before send, so the sent message carries these
            // values whichever branch built it.
            messageBuilder.replyInfo = sendOptions;
            messageBuilder.storyItem = storyItem;
            messageBuilder.chatInfo = sourceInfo;
            messageBuilder.startTime = startTime;
            messageBuilder.endTime = endTime;
            // The helper instance is picked by accountHolder.accountId when run executes.
            SendMessagesHelper.getInstance(accountHolder.accountId).send(messageBuilder);
        }
    }
}
