/*
 * Background job for an account controller over a list of messages, branching on kind. Kind 0
 * posts one notification event that carries the whole list, keyed from the first message. Any
 * other kind passes every message through BotResultsStore.collect into two settings objects and
 * then stores them with a single putMessages call.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;

public final class MessageStorageTask implements Runnable {
    public final byte kind;
    public final AccountHost controller;
    public final ArrayList messages;

    public MessageStorageTask(AccountHost accountHost, ArrayList messages, byte kind) {
        this.kind = kind;
        this.controller = accountHost;
        this.messages = messages;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        BaseAccountController baseAccountController = this.controller;
        ArrayList messages = this.messages;
        switch (kind) {
            case 0: {
                NotificationCenter notificationCenter = baseAccountController.getNotificationCenter();
                int eventId = NotificationCenter.eventId;
                // Reads element 0, so kind 0 needs a non-empty list; an empty list throws
                // IndexOutOfBoundsException.
                notificationCenter.postEvent(59, MessageObject.keyOf(((MessageObject) messages.get(0)).key), null, Boolean.TRUE, messages, null, 0, -1, Boolean.FALSE);
                return;
            }
            default:
                try {
                    ArrayList firstResults = new ArrayList();
                    ArrayList secondResults = new ArrayList();
                    MediaSettings firstSettings = new MediaSettings();
                    MediaSettings secondSettings = new MediaSettings();
                    for (int i = 0; i < messages.size(); i++) {
                        // A failure on one message goes to the storage's error handler and the
                        // loop continues, so one bad message does not stop the rest from being
                        // stored.
                        try {
                            BotResultsStore.collect((TLRPC.Message) messages.get(i), firstSettings, secondSettings);
                        } catch (Exception e) {
                            baseAccountController.getMessagesStorage().onError(e);
                        }
                    }
                    baseAccountController.getMessagesStorage().putMessages(firstSettings, secondSettings, firstResults, secondResults, 0);
                    return;
                } catch (Exception e) {
                    FileLog.logException(e);
                    return;
                }
        }
    }
}
