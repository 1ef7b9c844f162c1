/*
 * Lets one NotificationCenter delegate class serve four kinds of target, picked by the mode byte
 * given at construction. Modes 1 and 2 finish a Google sign-in from the arguments of an
 * activity-result notification, mode 0 passes chat updates to a ChatFullObserver, and any other
 * mode dismisses a SafeModeActivity dialog. The target is cast to the type its mode expects, so a
 * mismatched mode and target ends in a ClassCastException. The sign-in and safe-mode branches
 * unregister this observer once they act, so each handles a single result.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.plus.SafeModeActivity;

public final class NotificationObserver implements NotificationCenter.NotificationCenterDelegate {
    public final byte mode;
    public final Object target;

    public NotificationObserver(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        switch (this.mode) {
            case 1:
                AuthFragment authFragment = (AuthFragment) this.target;
                // args must hold a result code, a second Integer that is only cast, and the result
                // Intent; 200 is the only code that continues the sign-in.
                int e = (Integer) args[0];
                ((Integer) args[1]).getClass();
                Intent data = (Intent) args[2];
                // Removal comes before the code check, so a failed or cancelled result also stops
                // listening for id 309.
                NotificationCenter.getGlobalInstance().removeObserver(this, 309);
                if (e == 200) {
                    try {
                        // getResult throws SignInException when the sign-in failed; the catch logs
                        // it and continueSignIn is skipped.
                        authFragment.account = (GoogleSignInAccount) SignInHelper.getSignInResult(data).getResult(SignInException.class);
                        authFragment.continueSignIn(null);
                        return;
                    } catch (SignInException e2) {
                        Logger2.logException(e2);
                        return;
                    }
                }
                return;
            // Same flow as mode 1, for a SignInFragment target.
            case 2:
                SignInFragment signInFragment = (SignInFragment) this.target;
                int e3 = ((Integer) args[0]);
                ((Integer) args[1]).getClass();
                Intent data2 = (Intent) args[2];
                NotificationCenter.getGlobalInstance().removeObserver(this, 309);
                if (e3 == 200) {
                    try {
                        signInFragment.account = (GoogleSignInAccount) SignInHelper.getSignInResult(data2).getResult(SignInException.class);
                        signInFragment.continueSignIn(null);
                        return;
                    } catch (SignInException e4) {
                        Logger2.logException(e4);
                        return;
                    }
                }
                return;

            case 0:
                ChatFullObserver observer = (ChatFullObserver) this.target;
                // Drops notifications that arrive after the observer unsubscribes and any whose id
                // differs from its token.
                if (observer.subscribed && id == observer.token) {
                    observer.onChatFullUpdated(args);
                    return;
                }
                return;


            default:
                SafeModeActivity safeModeActivity = (SafeModeActivity) this.target;
                if (id == 292) {
                    // Unregisters from the selected account's center rather than the global one
                    // used by the sign-in branches.
                    NotificationCenter.getInstance(UserConfig.selectedAccount).removeObserver(this, 292);
                    try {
                        if (safeModeActivity.alertDialog != null) {
                            safeModeActivity.alertDialog.dismiss();
                        }
                    } catch (Exception e9) {
                        Logger2.logException(e9);
                    }
                    // Cleared even when dismiss threw, so later checks see no dialog.
                    safeModeActivity.alertDialog = null;
                    return;
                }
                return;
        }
    }
}
