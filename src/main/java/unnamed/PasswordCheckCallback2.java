/*
 * Acceptor for one step of an SRP password check. Given the TL method produced for the check, it
 * sends that method through the account's ConnectionsManager with a SrpCheckRequest that carries
 * the same context forward. If the session was cancelled or no method arrived, it dismisses the
 * progress dialog and closes the SRP session instead.
 */
package unnamed;

import android.app.Activity;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

public final class PasswordCheckCallback2 implements Acceptor {

    public final SrpSession srpSession;

    public final AlertDialog progressDialog;

    public final int account;

    public final PasswordVerificationActivity verificationActivity;

    public final Transformer2 transformer;

    public final RequestHelper requestHelper;

    public final Delegate delegate;

    /**
     * Both flags are passed unchanged to SrpCheckRequest and not read here.
     */
    public final boolean primaryFlag;

    public final boolean secondaryFlag;

    public final Activity activity;

    public final org.telegram.ui.ActionBar.BaseFragment fragment;

    public final TLRPC.TL_inputCheckPasswordSRP passwordSrp;

    public PasswordCheckCallback2(int i, AlertDialog alertDialogBase, RequestHelper requestHelper, SrpSession srpSession, PasswordVerificationActivity passwordVerificationActivity, Delegate delegate, Transformer2 transformer2, Activity activity, TLRPC.TL_inputCheckPasswordSRP tL_inputCheckPasswordSRP, org.telegram.ui.ActionBar.BaseFragment fragment, boolean z, boolean z2) {
        this.srpSession = srpSession;
        this.progressDialog = alertDialogBase;
        this.account = i;
        this.verificationActivity = passwordVerificationActivity;
        this.transformer = transformer2;
        this.requestHelper = requestHelper;
        this.delegate = delegate;
        this.primaryFlag = z;
        this.secondaryFlag = z2;
        this.activity = activity;
        this.fragment = fragment;
        this.passwordSrp = tL_inputCheckPasswordSRP;
    }

    @Override
    public final void onResponse(Object obj) {
        // A null response casts to null and takes the close path below.
        TLMethod tLMethod = (TLMethod) obj;
        SrpSession srpSession = this.srpSession;
        AlertDialog alertDialogBase = this.progressDialog;
        // Cancellation is checked first, so a session marked cancelled before this response
        // arrives never sends the request.
        if (!srpSession.cancelled && tLMethod != null) {
            int i = this.account;
            ConnectionsManager.getInstance(i).sendRequestTyped(tLMethod, new EmptyRequestOptions((byte) 0), new SrpCheckRequest(i, alertDialogBase, this.requestHelper, srpSession, this.verificationActivity, this.delegate, this.transformer, this.activity, this.passwordSrp, this.fragment, this.primaryFlag, this.secondaryFlag));
            return;
        }
        // On the cancel or null path, both the dialog and the session are closed, in this order.
        alertDialogBase.dismiss();
        srpSession.close();
    }
}
