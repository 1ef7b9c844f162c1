package org.telegram.messenger;

/**
 * One account's forum topics. No built code reads topics kept per chat, so none are kept and a
 * reload has nothing to drop.
 */
public class TopicsController {

    public final int currentAccount;

    public TopicsController(int account) {
        currentAccount = account;
    }

    public void reloadTopics(long chatId, boolean fromCache) {
    }
}
