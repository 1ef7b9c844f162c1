/*
 * Reply handler for a request that marks a to-do item completed or not completed. On success it
 * queues an update of the stored message media on the storage thread, using the chat id, message
 * id, own and given user ids, task id, completed state and current server time. It then applies
 * the returned updates. Whether the request succeeds or fails, it finally posts a UI-thread action
 * with the item position and completed flag.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class TodoItemCallback implements RequestDelegate {
    public final SendMessagesHelper accountController;
    public final MessageObject chat;
    public final TLRPC.TodoItem todoItem;
    public final boolean completed;
    public final long userId;
    public final int position;

    public TodoItemCallback(SendMessagesHelper accountController, MessageObject chat, TLRPC.TodoItem todoItem, boolean completed, long userId, int position) {
        this.accountController = accountController;
        this.chat = chat;
        this.todoItem = todoItem;
        this.completed = completed;
        this.userId = userId;
        this.position = position;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        var accountController = this.accountController;
        boolean todoItemCompleted = this.completed;
        // Only a successful reply touches storage, and a failed one still reaches the UI action
        // below.
        if (error == null) {
            var storage = accountController.getMessagesStorage();
            var chatId = MessageObject.getPeerId(chat.peer);
            var messageId = chat.getMessageId();
            var taskId = todoItem.id;
            long currentUserId = storage.getUserConfig().getClientUserId();
            int currentTime = storage.getConnectionsManager().getCurrentTime();
            storage.storageQueue.postRunnable(new MessageMediaUpdater(storage, chatId, messageId, currentUserId, userId, taskId, todoItemCompleted, currentTime));
            // The response is cast to TLRPC.Updates without a check, so a successful reply must be
            // of that type.
            accountController.getMessagesController().processUpdates((TLRPC.Updates) response, false);
        }
        AndroidUtilities.runOnUIThread(new DeferredAction4(accountController, position, todoItemCompleted, (byte) 4));
    }
}
