/*
 * Runnable that turns a messages response into prepared MessageObjects and passes them on. It maps
 * the response's users by id, builds and prepares one MessageObject per message with that map,
 * gives the list to the account's file loader and then wraps everything, with the request
 * parameters, in a LoadMessagesResult. If the dialog id is in the messages controller's
 * dialogFilter, a StorageTask posted on the storage queue receives the list and that result;
 * otherwise the result runs immediately on the current thread.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class MessagesLoadTask implements Runnable {
    public final TLRPC.messages_Messages result;
    public final boolean fromCache;
    public final long dialogId;
    public final int index;
    public final int offset;
    public final int requestId;
    public final int limit;
    public final boolean hasHistory;
    public final AccountInstance accountHolder;

    public MessagesLoadTask(AccountInstance accountInstance, TLRPC.messages_Messages messages, int fromCache, long dialogId, int index, int limit, boolean hasHistory, int offset, int requestId) {
        this.accountHolder = accountInstance;
        this.result = messages;
        // Any nonzero fromCache counts as true, and it is passed on to LoadMessagesResult as 1 or
        // 0.
        this.fromCache = fromCache != 0;
        this.dialogId = dialogId;
        this.index = index;
        this.limit = limit;
        this.hasHistory = hasHistory;
        this.offset = offset;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        // Users keyed by id; this one map is given to every MessageObject built below.
        final LongSparseArray chatSelection = new LongSparseArray();
        for(int i = 0; i < this.result.users.size(); ++i) {
            final TLRPC.User user = this.result.users.get(i);
            chatSelection.put(user.id, user);
        }
        final ArrayList<MessageObject> arrayList = new ArrayList<MessageObject>();
        for(int i = 0; i < this.result.messages.size(); ++i) {
            final TLRPC.Message message = this.result.messages.get(i);
            final MessageObject messageObject = new MessageObject(this.accountHolder.currentAccount, message, chatSelection, null, true, false);
            messageObject.prepare();
            arrayList.add(messageObject);
        }
        // The file loader sees the prepared list before the result is built or stored.
        this.accountHolder.getFileLoader().processMessages(arrayList);
        final LoadMessagesResult loadMessagesResult = new LoadMessagesResult(this.accountHolder, this.result, this.fromCache ? 1 : 0, this.dialogId, arrayList, this.index, this.limit, this.hasHistory, this.offset, this.requestId, (byte)0);
        if (this.accountHolder.getMessagesController().dialogFilter.contains(this.dialogId)) {
            this.accountHolder.getMessagesStorage().storageQueue.postRunnable(new StorageTask(this.accountHolder, arrayList, loadMessagesResult, (byte)9));
        }
        else {
            loadMessagesResult.run();
        }
    }
}
