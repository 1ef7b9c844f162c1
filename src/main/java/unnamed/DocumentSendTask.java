/*
 * Sends a document message built from parameters captured at construction. Before sending, it puts
 * the first thumbnail bitmap into the image cache under its path when both are present. The
 * captured values are copied into a MessageBuilder5, and for encrypted dialogs the photo is left
 * out. When the account's resumeTime is 0 the message goes out at once. Otherwise the dialog is
 * marked pending in a per-account map and a DelayedSendRunnable is posted to the UI thread to send
 * it later.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

public final class DocumentSendTask implements Runnable {
    public final SendMessagesHelper account;
    public final Bitmap[] bitmaps;
    public final String[] paths;
    public final TLRPC.Document document;
    public final long dialogId;
    public final Item photoDrawable;
    public final MessageObject messageObject;
    public final MessageObject replyMessageObject;
    public final boolean useCache;
    public final int width;
    public final int height;
    public final Object source;
    public final MessageSource sourceInfo;
    public final TL_stories.StoryItem storyItem;
    public final ChatInfo2 chatInfo;
    public final ReplyInfo replyInfo;
    public final long firstTime;
    public final long secondTime;
    public final StarsPurchase starsPurchase;
    public final CharSequence caption;
    public final boolean silent;
    public final HashMap pendingMap;

    public DocumentSendTask(SendMessagesHelper account, Bitmap[] bitmaps, String[] paths,
            TLRPC.Document document, long dialogId, Item photoDrawable,
            MessageObject messageObject, MessageObject replyMessageObject, boolean useCache,
            int width, int height, Object source, MessageSource sourceInfo, TL_stories.StoryItem storyItem,
            ChatInfo2 chatInfo, ReplyInfo replyInfo, long firstTime, long secondTime,
            StarsPurchase starsPurchase, CharSequence caption, boolean silent, HashMap pendingMap) {
        this.account = account;
        this.bitmaps = bitmaps;
        this.paths = paths;
        this.document = document;
        this.dialogId = dialogId;
        this.photoDrawable = photoDrawable;
        this.messageObject = messageObject;
        this.replyMessageObject = replyMessageObject;
        this.useCache = useCache;
        this.width = width;
        this.height = height;
        this.source = source;
        this.sourceInfo = sourceInfo;
        this.storyItem = storyItem;
        this.chatInfo = chatInfo;
        this.replyInfo = replyInfo;
        this.firstTime = firstTime;
        this.secondTime = secondTime;
        this.starsPurchase = starsPurchase;
        this.caption = caption;
        this.silent = silent;
        this.pendingMap = pendingMap;
    }

    @Override
    public final void run() {
        Bitmap[] bitmaps = this.bitmaps;
        // Both arrays must hold at least one element. The cache step runs only when both the first
        // bitmap and the first path are non-null.
        if (bitmaps[0] != null) {
            String[] paths = this.paths;
            if (paths[0] != null) {
                FileLoader fileLoader = FileLoader.getInstance();
                BitmapDrawable drawable = new BitmapDrawable(this.bitmaps[0]);
                fileLoader.putImageToCache(drawable, this.paths[0], false);
            }
        }

        // The document must be a TL_document; any other subtype fails here with a
        // ClassCastException.
        TLRPC.TL_document tlDocument = (TLRPC.TL_document)this.document;
        boolean encrypted = DialogObject.isEncryptedDialog(this.dialogId);
        long dialogId = this.dialogId;
        Item photo;
        // Encrypted dialogs get no photo drawable in the builder, so only the document is sent.
        if (encrypted) {
            photo = null;
        } else {
            photo = this.photoDrawable;
        }

        MessageBuilder5 builder = MessageBuilder5.create(tlDocument, photo, null,
                dialogId, this.messageObject, this.replyMessageObject, null,
                null, null, null, this.useCache, this.width, this.height,
                0, this.source, this.sourceInfo, false);
        builder.storyItem = this.storyItem;
        builder.chatInfo = this.chatInfo;
        builder.replyInfo = this.replyInfo;
        builder.firstTime = this.firstTime;
        builder.secondTime = this.secondTime;
        builder.starsPurchase = this.starsPurchase;
        CharSequence caption = this.caption;
        String text;
        // A null caption gives both a null text and null entities, so the builder carries no
        // caption at all.
        if (caption != null) {
            text = caption.toString();
        } else {
            text = null;
        }

        builder.caption = text;
        SendMessagesHelper account = this.account;
        CharSequence captionText = this.caption;
        ArrayList entities;
        if (captionText != null) {
            // Formatting entities are taken from the same caption as the plain text, so text and
            // entities stay in step.
            entities = account.getMediaDataController().getEntities(new CharSequence[]{captionText}, true, true);
        } else {
            entities = null;
        }

        builder.entities = entities;
        builder.silent = this.silent;

        SendMessagesHelper sendAccount = this.account;
        // A resumeTime of 0 means sending is not deferred, so the message is handed straight to
        // sendMessage.
        if (sendAccount.resumeTime == 0) {
            sendAccount.sendMessage(builder);
        } else {
            HashMap map = this.pendingMap;
            // With no map passed in, a new map is created and registered in pendingByAccount under
            // this account's currentAccount. A map that was passed in only gets the dialog added.
            if (map == null) {
                map = new HashMap();
                map.put(this.dialogId, Boolean.TRUE);
                SendMessagesHelper.pendingByAccount.put(this.account.currentAccount, map);
            } else {
                map.put(this.dialogId, true);
            }

            // Remaining time times 1008: with resumeTime 5 ahead of the connection clock, the
            // delay is 5040. If resumeTime has already passed, the negative value is handed on
            // unchanged.
            int delay = (this.account.resumeTime - this.account.getConnectionsManager().getCurrentTime())
                    * 1008;
            AndroidUtilities.runOnUIThread(new DelayedSendRunnable(this.account, builder, this.dialogId, (byte) 0),
                    delay);
        }
    }
}
