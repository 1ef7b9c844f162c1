/*
 * Runnable that acts on a MessagesStorage when it runs. Mode 0 calls updateState(1) on the
 * storage. Any other mode asks the storage's MessagesController to process its queue.
 */
package unnamed;

import org.telegram.messenger.MessagesStorage;

public final class DelayedTask5
        implements Runnable {

    public final byte mode;
    public final MessagesStorage target;

    public DelayedTask5(MessagesStorage target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
switch (mode) {
    case 0:
       target.updateState(1);
       break;
    default:
       target.getMessagesController().processQueue();
       break;
}
    }
}
