/*
 * Runs a lookup in MessagesStorage and stores the result on a ChatFragment3, then releases a
 * CountDownLatch so a waiting thread can continue. Kind 0 loads a user into currentUser, and any
 * other kind fetches a chat into currentChat.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

import org.telegram.messenger.MessagesStorage;

public final class ResultTask2
        implements Runnable {
    public final byte kind;
    public final ChatFragment3 target;
    public final MessagesStorage source;
    public final long value;
    public final CountDownLatch latch;

    public ResultTask2(ChatFragment3 chatFragment, MessagesStorage messagesController2, long id, CountDownLatch countDownLatch, byte kind) {
        this.kind = kind;
        this.target = chatFragment;
        this.source = messagesController2;
        this.value = id;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        CountDownLatch latch = this.latch;
        long id = this.value;
        MessagesStorage source = this.source;
        ChatFragment3 target = this.target;
        switch (kind) {
            case 0:
                target.currentUser = source.loadUser(id);
                // The count goes down only after the assignment, so a thread returning from await
                // sees the field already set.
                latch.countDown();
                return;
            default:
                target.currentChat = source.getChat(id);
                latch.countDown();
                return;
        }
    }
}
