package org.telegram.messenger;

import android.util.LongSparseArray;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * One account's forum topics, kept per chat. Reloading a chat drops its kept list.
 */
public class TopicsController {

    public final int currentAccount;
    private final LongSparseArray<ArrayList<TLRPC.TL_forumTopic>> topicsByChatId = new LongSparseArray<>();

    public TopicsController(int account) {
        currentAccount = account;
    }

    public void reloadTopics(long chatId, boolean fromCache) {
        synchronized (topicsByChatId) {
            topicsByChatId.remove(chatId);
        }
    }
}
