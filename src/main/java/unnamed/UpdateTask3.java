/*
 * Runnable whose taskType selects one of three jobs over shared fields that each constructor fills
 * differently. Type 0 posts a type 1 copy of itself to the messages storage queue. Type 1 saves
 * the message list in storage and posts a MessagesSavedTask to the UI thread. Any other type,
 * including the 2 set by the user constructor, refreshes a full user: it reloads the user when
 * stale, caches a UserFull that is not cached yet, updates the blocked-peer map and posts user
 * info notifications.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.support.LongSparseIntArray;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class UpdateTask3 implements Runnable {
    /**
     * Set to 2 by the user constructor and to the caller's byte by the messages constructor. Any
     * value other than 0 or 1 takes the user branch.
     */
    public final byte taskType;
    public final AccountHolder context;
    public final TLObject primary;
    public final int flags;
    /**
     * Holds action != 0 in the messages constructor and the notify argument in the user
     * constructor.
     */
    public final boolean notify;
    public final TLObject secondary;
    public final ArrayList list;
    public final Object payload;
    /**
     * Holds filter in the messages constructor and count in the user constructor.
     */
    public final int index;
    public final boolean enabled;

    public UpdateTask3(MessagesController account, TLRPC.User user, int flags, boolean notify, TLRPC.UserFull userFull, ArrayList idList, HashMap participantsMap, int count, boolean reset) {
        super();
        this.taskType = 2;
        this.context = account;
        this.primary = user;
        this.flags = flags;
        this.notify = notify;
        this.secondary = userFull;
        this.list = idList;
        this.payload = participantsMap;
        this.index = count;
        this.enabled = reset;
    }

    /**
     * The int arguments action and count become booleans, and type 0 passes them on as 1 or 0.
     * Only zero versus non-zero survives; for example, action 5 arrives in the copy as 1.
     */
    public UpdateTask3(SendMessagesHelper account, ArrayList messages, int action, int delta, TLRPC.Message existing, int count, TLRPC.Message newer, MessageObject keyMessage, int filter, byte type) {
        this.taskType = type;
        this.context = account;
        this.list = messages;
        this.notify = action != 0;
        this.flags = delta;
        this.primary = existing;
        this.enabled = count != 0;
        this.secondary = newer;
        this.payload = keyMessage;
        this.index = filter;
    }

    @Override
    public final void run() {
        UpdateTask3 updateTask3 = this;
        byte type = updateTask3.taskType;
        Object payload = updateTask3.payload;
        TLObject secondary = updateTask3.secondary;
        TLObject primary = updateTask3.primary;
        AccountHolder context = updateTask3.context;
        switch (type) {
            case 0: {
                SendMessagesHelper account = (SendMessagesHelper) context;
                TLRPC.Message message = (TLRPC.Message) primary;
                TLRPC.Message message2 = (TLRPC.Message) secondary;
                MessageObject keyMessage = (MessageObject) payload;
                // Copies every field into a type 1 task, keeping primary in the existing slot and
                // secondary in the newer slot, and runs it on the storage queue.
                account.getMessagesStorage().storageQueue.postRunnable(
                        new UpdateTask3(account, updateTask3.list, updateTask3.notify ? 1 : 0, updateTask3.flags, message, enabled ? 1 : 0, message2, keyMessage, updateTask3.index, (byte) 1));
                return;
            }
            case 1: {
                SendMessagesHelper account = (SendMessagesHelper) context;
                TLRPC.Message newerMessage = (TLRPC.Message) primary;
                TLRPC.Message olderMessage = (TLRPC.Message) secondary;
                MessageObject keyMessage = (MessageObject) payload;
                MessagesStorage store = account.getMessagesStorage();
                ArrayList messages = updateTask3.list;
                int notifyFlag = updateTask3.notify ? 1 : 0;
                // Saves the whole list and passes the notify flag as an int.
                store.putMessages(messages, true, false, false, 0, false, notifyFlag, 0L);
                // Hands flags, primary, enabled, the notify flag, secondary, payload and index to
                // the UI-thread task.
                AndroidUtilities.runOnUIThread(new MessagesSavedTask(account, updateTask3.flags, newerMessage, updateTask3.enabled ? 1 : 0, notifyFlag, olderMessage, keyMessage, updateTask3.index));
                return;
            }
            case 2:
            default: {
                MessagesController controller = (MessagesController) context;
                TLRPC.User user = (TLRPC.User) primary;
                TLRPC.UserFull userFull = (TLRPC.UserFull) secondary;
                HashMap userMap = (HashMap) payload;
                LongSparseArray cache = controller.fullUsersCache;
                LongSparseIntArray blockMap = controller.blockedPeers;
                // A missing load time defaults to 0, so a user that was never loaded always counts
                // as stale. For example, 30 seconds after a load a bot is reloaded (over 5000 ms)
                // but other users are not (under 60000 ms).
                long lastUpdateTime = controller.fullUserLoadTimes.get(user.id, 0L);
                // Bots are reloaded after 5 seconds, other users after a minute.
                if (System.currentTimeMillis() - lastUpdateTime > (user.bot ? 5000L : 60000L)) {
                    controller.loadFullUser(user, updateTask3.flags, updateTask3.notify, null);
                }
                if (userFull != null) {
                    // The cache is filled only when it has no entry for this user. An existing
                    // entry is not replaced, yet notification 68 below still carries the new
                    // userFull.
                    if (cache.get(user.id) == null) {
                        cache.put(user.id, userFull);
                        controller.fullUserTracker.markLoaded(user.id);
                        AccountInstance.of(controller.currentAccount, false).processUserFull(userFull);
                        // A negative index means the user is not in the block map. A notification
                        // is posted only when membership actually changes.
                        int blockIndex = blockMap.indexOfKey(user.id);
                        int blockedChanged;
                        if (userFull.blocked) {
                            if (blockIndex < 0) {
                                blockMap.put(user.id, 1);
                                NotificationCenter nc = controller.getNotificationCenter();
                                blockedChanged = NotificationCenter.blockedUsersDidLoad;
                                nc.postNotification(44);
                            }
                        } else if (blockIndex >= 0) {
                            blockMap.removeAt(blockIndex);
                            NotificationCenter nc = controller.getNotificationCenter();
                            blockedChanged = NotificationCenter.blockedUsersDidLoad;
                            nc.postNotification(44);
                        }
                    }
                    NotificationCenter nc = controller.getNotificationCenter();
                    int userFullUpdated = NotificationCenter.userInfoDidLoad;
                    nc.postNotification(68, user.id, userFull);
                }
                NotificationCenter nc = controller.getNotificationCenter();
                int userInfoUpdated = NotificationCenter.userInfoExtraDidLoad;
                ArrayList arrayList = updateTask3.list;
                Integer num = updateTask3.index;
                Boolean bool = updateTask3.enabled;
                Long user2 = user.id;
                // Posted on every run, even with a null userFull, carrying the id, list, map,
                // index and enabled flag.
                nc.postNotification(69, user2, arrayList, userMap, num, bool);
                return;
            }
        }
    }
}
