/*
 * Stores every argument of a password check so that, when SRP input arrives through onCheck,
 * SrpPasswordChecker.checkPassword receives the same account, request, session, activity,
 * delegate, flags and session callback together with that input. The mode byte is kept, but
 * onCheck makes the same call for every value of it.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class PasswordCheckCallback implements PasswordCheckListener {
    public final byte mode;
    public final int accountId;
    public final Transformer2 request;
    public final RequestHelper session;
    public final PasswordVerificationActivity config;
    public final Delegate sender;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final SrpSession callback;

    public PasswordCheckCallback(int accountId, Transformer2 request, RequestHelper session, PasswordVerificationActivity config,
                                 Delegate sender, boolean flagOne, boolean flagTwo, SrpSession callback, byte mode) {
        this.mode = mode;
        this.accountId = accountId;
        this.request = request;
        this.session = session;
        this.config = config;
        this.sender = sender;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.callback = callback;
    }

    @Override
    public final void onCheck(TLRPC.TL_inputCheckPasswordSRP srp) {
        // Both branches forward identically; only the srp argument is new at this point.
        switch(mode) {
            case 0:
                SrpPasswordChecker.checkPassword(accountId, request, session, srp, config, sender, flagOne, flagTwo, callback);
                return;
            default:
                SrpPasswordChecker.checkPassword(accountId, request, session, srp, config, sender, flagOne, flagTwo, callback);
                return;
        }
    }
}
