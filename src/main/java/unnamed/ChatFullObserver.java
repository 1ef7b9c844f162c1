/*
 * Asks MessagesController to load the full info of the stored chat and, when a ChatFull
 * notification for that same chat id arrives, hands it to the callback once. The waitingForResult
 * flag gates delivery: the first matching result clears it and detaches the observer, so later
 * notifications for that chat are ignored.
 */
package unnamed;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public abstract class ChatFullObserver {

    public final TLObject chat;
    public final int classGuid;
    public final int notificationId;
    public final NotificationCenter notificationCenter;
    /**
     * The same instance is later passed to removeObserver, so registration and removal must use
     * this object with notificationId.
     */
    public final NotificationObserver observer = new NotificationObserver(this, (byte) 0);
    /**
     * Nothing reaches the callback while this is false; the caller must set it before results
     * arrive.
     */
    public boolean waitingForResult;
    public ResultDispatcher2 callback;

    public ChatFullObserver(int i, int notification, TLObject object) {
        this.chat = object;
        this.classGuid = i;
        this.notificationId = notification;
        this.notificationCenter = NotificationCenter.getInstance(UserConfig.selectedAccount);
    }

    public void loadChatInfo() {
        // chat must be a TLRPC.Chat or this cast throws; the account is read at call time, not
        // from the constructor.
        MessagesController.getInstance(UserConfig.selectedAccount).loadFullChat(this.classGuid, ((TLRPC.Chat) this.chat).id, false);
    }

    public void onChatFullUpdated(Object... objects) {
        TLRPC.ChatFull chatFull = (TLRPC.ChatFull) objects[0];
        // objects[0] must be a ChatFull; an empty array throws, and results for any other chat id
        // are dropped.
        if (chatFull == null || chatFull.id != ((TLRPC.Chat) this.chat).id) return;
        if (this.waitingForResult) {
            if (this.waitingForResult) {
                this.waitingForResult = false;
                // The observer is detached before the callback runs, so a notification posted from
                // inside the callback is not handled again.
                this.notificationCenter.removeObserver(this.observer, this.notificationId);
            }
            this.callback.accept(chatFull);
        }
    }
}
