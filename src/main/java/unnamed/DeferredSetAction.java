/*
 * Runs one deferred operation on a chat fragment, chosen by the action byte. Action 0 notifies the
 * listener, if one is set, with the message id and then closes the fragment. The other actions add
 * the id to the fragment's pending set or remove it.
 */
package unnamed;

public final class DeferredSetAction implements Runnable {
    public final byte action;
    public final ChatFragment owner;
    public final int messageId;

    public DeferredSetAction(ChatFragment owner, int messageId, byte action) {
        this.action = action;
        this.owner = owner;
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        byte action = this.action;
        int messageId = this.messageId;
        ChatFragment owner = this.owner;
        switch (action) {
            case 0:
                ChatListener3 listener = owner.listener;
                if (listener != null) {
                    listener.onAction(owner, messageId);
                }
                owner.close();
                return;
            case 1:
                owner.pendingIds.add(Integer.valueOf(messageId));
                return;
            case 2:
                owner.pendingIds.remove(Integer.valueOf(messageId));
                return;
            // Any action other than 0 or 1, including 2, removes the id; the boxed Integer makes
            // the removal match by value.
            default:
                owner.pendingIds.remove(Integer.valueOf(messageId));
                return;
        }
    }
}
