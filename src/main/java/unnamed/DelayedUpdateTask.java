/*
 * Captures an account, two ids, a message and a silent flag so that running it later posts one
 * UPDATE_EVENT update with those values on that account's NotificationCenter.
 */
package unnamed;

import org.telegram.messenger.NotificationCenter;

public final class DelayedUpdateTask implements Runnable {
    public final int accountId;
    public final long dialogId;
    public final long messageId;
    public final String message;
    public final boolean silent;

    public DelayedUpdateTask(int accountId, long topicId, long msgId, String message, boolean silent) {
        this.accountId = accountId;
        this.message = message;
        this.dialogId = topicId;
        this.messageId = msgId;
        this.silent = silent;
    }

    @Override
    public final void run() {
        NotificationCenter.getInstance(accountId).postUpdate(NotificationCenter.UPDATE_EVENT,
                this.message, dialogId, messageId, silent);
    }

}
