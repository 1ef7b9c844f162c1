/*
 * Runnable that passes a stored TLRPC.Updates batch to the account's MessagesController through
 * processUpdates, with false as the second argument.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class UpdatesRunnable
implements Runnable {
    public final byte kind;
    public final AccountHolder host;
    public final TLRPC.Updates updates;

    public UpdatesRunnable(AccountHolder accountUpdatesHost, TLRPC.Updates updates, byte b) {
        this.kind = b;
        this.host = accountUpdatesHost;
        this.updates = updates;
    }

    @Override
    public final void run() {
        byte by = this.kind;
        TLRPC.Updates updates = this.updates;
        AccountHolder accountHolder = this.host;
        // Kind 0 falls out of the switch and other kinds take the default, but both paths make the
        // same call.
        switch (by) {
            default: {
                accountHolder.getMessagesController().processUpdates(updates, false);
                return;
            }
            case 0: 
        }
        accountHolder.getMessagesController().processUpdates(updates, false);
    }
}
