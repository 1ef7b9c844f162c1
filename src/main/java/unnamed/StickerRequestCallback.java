/*
 * Handles responses to sticker-related requests for MediaDataController. The type byte picks the
 * request kind, and listType indexes the controller's per-list arrays. Type 0 handles emoji
 * statuses, type 1 saved GIFs, and any other type sticker lists, with the documents handed to
 * processLoadedDocuments.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaDataController;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;

public final class StickerRequestCallback implements RequestDelegate {

    public final byte type;

    public final MediaDataController controller;

    public final byte listType;

    public StickerRequestCallback(MediaDataController d, int i, byte i2){
        this.type = i2;
        this.controller = d;
        // The list index is narrowed to a byte, so values above 127 wrap to negative indices.
        this.listType = (byte) i;
    }

    @Override
    public final void run(TLObject tLObject, TLRPC.TL_error tL_error) {
        ArrayList arrayList;
        switch (type) {
            case 0:
                MediaDataController y = controller;
                // The fetch time in seconds is recorded before the response type is checked.
                y.emojiStatusesFetchDate[listType] = Long.valueOf(System.currentTimeMillis() / 1000);
                // A not-modified response keeps the cached statuses and only clears the fetching
                // flag.
                if (tLObject instanceof TL_account.TL_emojiStatusesNotModified) {
                    y.emojiStatusesFetching[listType] = false;
                    return;
                } else if (tLObject instanceof TL_account.TL_emojiStatuses) {
                    TL_account.EmojiStatuses tL_account_emojiStatuses = (TL_account.TL_emojiStatuses) tLObject;
                    y.emojiStatusesHash[listType] = tL_account_emojiStatuses.hash;
                    y.emojiStatuses[listType] = tL_account_emojiStatuses.statuses;
                    // The new hash and statuses are kept in memory, saved on the storage queue,
                    // and then a task is posted to the UI thread.
                    y.getMessagesStorage().storageQueue.postRunnable(new StorageTask(y, listType, tL_account_emojiStatuses, (byte) 7));
                    AndroidUtilities.runOnUIThread(new ControllerRunnable(y, (byte) 18));
                    return;
                } else {
                    return;
                }
            case 1:
                if (tLObject instanceof TLRPC.TL_messages_savedGifs) {
                    arrayList = ((TLRPC.TL_messages_savedGifs)tLObject).gifs;
                } else {
                    arrayList = null;
                }
                controller.processLoadedDocuments(listType, arrayList, true, 0, true);
                break;
            default:
                ArrayList arrayList2;
                MediaDataController y2 = controller;
                ArrayList arrayList3 = y2.recentDocuments[listType];
                // Lists 3 and 7 read a TL_messages_stickers response, list 2 favorites, and every
                // other index recent stickers.
                if (listType == 3 || listType == 7) {
                    arrayList = tLObject instanceof TLRPC.TL_messages_stickers ?
                    ((TLRPC.TL_messages_stickers) tLObject).stickers : null;
                } else if (listType == 2) {
                    if (tLObject instanceof TLRPC.TL_messages_favedStickers) {
                        arrayList2 = ((TLRPC.TL_messages_favedStickers)tLObject).stickers;
                        // For favorites, a local list of more than five items is kept when the
                        // server returns fewer. For example, 8 local and 6 received keeps the 8,
                        // while 4 local and 2 received uses the 2.
                        if (arrayList3 != null && arrayList3.size() > 5 && arrayList2.size() < arrayList3.size()) {
                            arrayList = arrayList3;
                        } else {
                            arrayList = arrayList2;
                        }
                    } else {
                        arrayList = null;
                    }
                } else if (tLObject instanceof TLRPC.TL_messages_recentStickers) {
                    arrayList = ((TLRPC.TL_messages_recentStickers)tLObject).stickers;
                } else {
                    arrayList = null;
                }
                y2.processLoadedDocuments(listType, arrayList, false, 0, true);
                break;
        }
    }
}
