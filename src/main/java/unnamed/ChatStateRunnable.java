/*
 * Runnable that resets a chat's state to 0 in the owner. Mode 0 writes 0 into the owner's states
 * map and posts notification 323 with the chat id and false. Any other mode calls applyState with
 * 0 and false.
 */
package unnamed;

public final class ChatStateRunnable implements Runnable {
    public final byte mode;
    public final ChatStateOwner owner;
    public final long chatId;

    public ChatStateRunnable(ChatStateOwner owner, long chatId, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.chatId = chatId;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        long chatId = this.chatId;
        ChatStateOwner owner = this.owner;
        switch(mode) {
            case 0:
                owner.states.put(chatId, 0);
                owner.getNotificationCenter().postNotification(323, chatId, Boolean.FALSE);
                break;
            default:
                owner.applyState(0, chatId, false);
        }

    }
}
