/*
 * Keeps one lazily made owner per account index in a static array, and ResultRunnable fills each
 * owner's links and loaded mark.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_account;

/**
 * The business chat links of one account, as the server last listed them.
 */
public final class ResultOwner {
    private static final ResultOwner[] instances = new ResultOwner[org.telegram.messenger.UserConfig.MAX_ACCOUNT_COUNT];

    public final int account;
    public final ArrayList<TL_account.TL_businessChatLink> links = new ArrayList<>();
    public boolean loaded;

    public ResultOwner(int account) {
        this.account = account;
    }

    /**
     * Synchronized, so every caller asking for the same account gets a single instance. An index
     * outside the array throws ArrayIndexOutOfBoundsException.
     */
    public static synchronized ResultOwner getInstance(int account) {
        ResultOwner owner = instances[account];
        if (owner == null) {
            owner = instances[account] = new ResultOwner(account);
        }
        return owner;
    }
}
