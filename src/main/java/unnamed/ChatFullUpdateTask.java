/*
 * Runnable that applies a chat's loaded full info to a MessagesController, using data it captures
 * at construction. It first asks for a fresh reload when the last load time is stale. If info is
 * present, it caches it, stores the related users and chats, preloads the sticker sets, and posts
 * CHAT_FULL_LOADED. It posts CHAT_DATA_LOADED in every case.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;

public final class ChatFullUpdateTask implements Runnable {
    public final MessagesController controller;
    public final long chatId;
    public final boolean fromCache;
    public final boolean forceUpdate;
    public final TLRPC.ChatFull chatFull;
    public final ArrayList users;
    public final ArrayList chats;
    public final ArrayList bots;
    public final HashMap encryptedChats;
    public final int unreadCount;
    public final boolean notify;

    public ChatFullUpdateTask(MessagesController controller, long chatId, boolean fromCache, boolean forceUpdate, TLRPC.ChatFull chatFull, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, HashMap hashMap, int i, boolean z) {
        this.controller = controller;
        this.chatId = chatId;
        this.fromCache = fromCache;
        this.forceUpdate = forceUpdate;
        this.chatFull = chatFull;
        this.users = arrayList;
        this.chats = arrayList2;
        this.bots = arrayList3;
        this.encryptedChats = hashMap;
        this.unreadCount = i;
        this.notify = z;
    }

    @Override
    public void run() {
        MessagesController controller = this.controller;
        LongSparseArray chatSelection = controller.chatSelection;
        long chatId = this.chatId;
        boolean fromCache = this.fromCache;
        // A reload is only considered for positive ids on loads not taken from cache. If the last
        // load was at T and now is T+90000 ms, then 90000 > 60000 and a reload starts. A missing
        // entry defaults to 0, so the difference is the full current time and a reload always
        // starts.
        if (chatId > 0 && !fromCache) {
            long cachedTime = controller.fullChatLoadTimes.get(chatId, 0L);
            if (System.currentTimeMillis() - cachedTime > 60000) {
                controller.reloadChatFull(0, chatId, forceUpdate);
            }
        }
        TLRPC.ChatFull chatFull = this.chatFull;
        if (chatFull != null) {
            // An entry that is already cached is kept, not replaced. The dialog under the negated
            // id is invalidated only when a new entry is inserted.
            if (chatSelection.get(chatId) == null) {
                chatSelection.put(chatId, chatFull);
                controller.dialogCache.invalidateDialog(-chatId);
            }
            controller.putUsers(users, true);
            controller.putChats(chats, true);
            if (chatFull.stickerset != null) {
                controller.getMediaDataController().preloadStickerSet(chatFull.stickerset);
            }
            if (chatFull.emojiset != null) {
                controller.getMediaDataController().preloadStickerSet(chatFull.emojiset);
            }

            controller.getNotificationCenter().post(NotificationCenter.CHAT_FULL_LOADED, chatFull, 0, fromCache, Boolean.FALSE);
        }
        // Posted even when chatFull is null. The id is negated, so chat 42 is reported as -42.
        controller.getNotificationCenter().post(NotificationCenter.CHAT_DATA_LOADED, Long.valueOf(-chatId), bots, encryptedChats, Integer.valueOf(unreadCount), Boolean.valueOf(notify));
    }
}
