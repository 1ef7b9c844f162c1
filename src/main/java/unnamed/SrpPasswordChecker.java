/*
 * Starts one SRP password check. It gives up early if the session is done or there is no usable
 * screen or user; otherwise it builds a progress dialog and a PasswordCheckCallback2, then either
 * feeds the callback a transformed request directly or sends the request through requestHelper.
 */
package unnamed;

import android.app.Activity;

import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

public abstract class SrpPasswordChecker {
    public static void checkPassword(final int type, final Transformer2 transformer, final RequestHelper requestHelper, final TLRPC.TL_inputCheckPasswordSRP tL_inputCheckPasswordSRP, final PasswordVerificationActivity passwordInfo, final Delegate delegate, final boolean flag, final boolean delayProgress, final SrpSession srpSession) {
        if (srpSession.done) {
            return;
        }
        final BaseFragment fragment = LaunchActivity.getLastFragment();
        // A missing fragment, context, activity or user marks the session finished without sending
        // anything.
        if (fragment == null || fragment.getContext() == null) {
            srpSession.finish();
            return;
        }
        final Activity parentActivity = fragment.getParentActivity();
        final TLRPC.User currentUser = UserConfig.getInstance(type).getCurrentUser();
        if (parentActivity == null || currentUser == null) {
            srpSession.finish();
            return;
        }
        final AlertDialog alertDialogBase = new AlertDialog(3, null, fragment.getContext());
        // With delayProgress set, the dialog gets a 250 ms show delay.
        if (delayProgress) {
            alertDialogBase.setShowDelay(250L);
        }
        PasswordCheckCallback2 responseCallback = new PasswordCheckCallback2(type, alertDialogBase, requestHelper, srpSession, passwordInfo, delegate, transformer, parentActivity, tL_inputCheckPasswordSRP, fragment, flag, delayProgress);
        // A transformer takes precedence, and its result reaches onResponse on the calling thread.
        // With neither a transformer nor a requestHelper, nothing is sent and the session is not
        // finished.
        if (transformer != null) {
            responseCallback.onResponse((TLMethod) transformer.transform(tL_inputCheckPasswordSRP));
            return;
        }
        if (requestHelper != null) {
            requestHelper.sendCheckPassword(tL_inputCheckPasswordSRP, responseCallback);
        }
    }
}
