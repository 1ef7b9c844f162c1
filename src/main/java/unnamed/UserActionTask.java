/*
 * Runnable that passes the stored User to the owner's onResult. Every mode, 2 included, makes
 * exactly one such call: mode 2 falls out of the switch to the final call, and all other modes
 * call it and return.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class UserActionTask
implements Runnable {
    public final byte mode;
    public final ResultCallback29 owner;
    public final TLRPC.User user;

    public UserActionTask(ResultCallback29 resultCallback29, TLRPC.User user, byte b) {
        this.mode = b;
        this.owner = resultCallback29;
        this.user = user;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                this.owner.onResult(this.user);
                return;
            }
            case 2: 
        }
        this.owner.onResult(this.user);
    }
}
