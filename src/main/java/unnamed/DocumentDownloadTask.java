/*
 * Sends a document message by one of two paths. When a primary message is set, it hands that
 * message and the document to sendDocument. Otherwise it builds a MessageBuilder5 from the
 * document and the stored fields, copies the story, reply, silent and priority settings onto it,
 * and calls sendMessage. Both paths read media.messageData.attachPath, so media must be non-null
 * either way, and both use the helper for account.accountId.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

public final class DocumentDownloadTask implements Runnable {

    public final MessageObject primary;
    public final AccountHolder2 account;
    public final TLRPC.TL_document document;
    public final MessageObject media;
    public final HashMap options;
    public final String cacheKey;
    public final long dialogId;
    public final MessageObject thumbnail;
    public final MessageObject fallback;
    public final String caption;
    public final ArrayList entities;
    public final boolean force;
    public final int flags;
    public final int sourceType;
    public final long sourceId;
    public final TL_stories.StoryItem storyItem;
    public final ReplyInfo sourceInfo;
    public final long storyId;
    public final boolean silent;
    public final SendOptions replyTo;
    public final int priority;

    public DocumentDownloadTask(MessageObject primary, AccountHolder2 account, TLRPC.TL_document document, MessageObject media, HashMap options, String cacheKey, long dialogId, MessageObject thumbnail, MessageObject fallback,
                    String caption, ArrayList entities, boolean force, int flags, int sourceType, TL_stories.StoryItem storyItem, ReplyInfo sourceInfo, long storyId, boolean silent, long sourceId,
                    SendOptions replyTo, int priority) {
        this.primary = primary;
        this.account = account;
        this.document = document;
        this.media = media;
        this.options = options;
        this.cacheKey = cacheKey;
        this.dialogId = dialogId;
        this.thumbnail = thumbnail;
        this.fallback = fallback;
        this.caption = caption;
        this.entities = entities;
        this.force = force;
        this.flags = flags;
        this.sourceType = sourceType;
        this.storyItem = storyItem;
        this.sourceInfo = sourceInfo;
        this.storyId = storyId;
        this.silent = silent;
        this.sourceId = sourceId;
        this.replyTo = replyTo;
        this.priority = priority;
    }

    @Override
    public void run() {
        // A non-null primary takes the short path, which ignores dialogId, caption, entities and
        // the story and reply fields.
        if (this.primary != null) {
            SendMessagesHelper.getInstance(this.account.accountId).sendDocument(this.primary, null, null, null, this.document, this.media.messageData.attachPath, null, this.options, false, false, this.cacheKey);
            return;
        }
        // Zero and false fill the two create arguments that this task has no field for.
        MessageBuilder5 create = MessageBuilder5.create(this.document, null, this.media.messageData.attachPath, this.dialogId, this.thumbnail, this.fallback, this.caption, this.entities, this.options, this.force, this.flags, this.sourceType, 0, this.cacheKey, false);
        // These values are set after create because create takes none of them, and they must be in
        // place before sendMessage.
        create.storyItem = this.storyItem;
        create.sourceInfo = this.sourceInfo;
        create.storyId = this.storyId;
        create.silent = this.silent;
        create.sourceId = this.sourceId;
        create.replyTo = this.replyTo;
        create.priority = this.priority;
        SendMessagesHelper.getInstance(this.account.accountId).sendMessage(create);
    }
}
