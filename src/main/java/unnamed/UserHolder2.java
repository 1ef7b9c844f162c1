/*
 * Pairs a user with a flag that marks whether it is selected.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class UserHolder2 {
    public TLRPC.User user;

    public boolean selected;
}
