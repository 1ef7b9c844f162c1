/*
 * Runnable that refreshes a MessageFragment for one message when run, typically posted to run
 * later. The owner, the message and a type byte are captured at construction. Running it
 * re-applies the message and asks for a new layout only if the fragment still shows that same
 * message.
 */
package unnamed;

import org.telegram.messenger.MessageObject;

public final class LayoutRequestRunnable implements Runnable {
    public final MessageObject messageObject;
    public final MessageFragment owner;
    public final byte type;

    public LayoutRequestRunnable(MessageFragment owner, MessageObject message, byte type) {
        this.type = type;
        this.owner = owner;
        this.messageObject = message;
    }

    /**
     * Each type value, zero or any other, takes the same path.
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Reference comparison, not equals: if the fragment moved to another message after
                // this runnable was made, nothing is updated.
                if (this.owner.currentMessage == this.messageObject) {
                    this.owner.setMessage(this.messageObject, true);
                    this.owner.requestLayout();
                    return;
                }
                break;
            default:
                if (this.owner.currentMessage == this.messageObject) {
                    this.owner.setMessage(this.messageObject, true);
                    this.owner.requestLayout();
                    return;
                }
                break;
        }
    }
}
