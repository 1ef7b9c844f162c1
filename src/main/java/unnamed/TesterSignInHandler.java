/*
 * Reacts to an activity being handed in: only for the sign-in result activity it logs the
 * completed sign-in and asynchronously stores the tester's signed-in state as true, running both
 * the success and failure callbacks on the session's executor. Any other activity is ignored.
 */
package unnamed;

import android.app.Activity;

import com.google.firebase.appdistribution.impl.SignInResultActivity;

import java.util.concurrent.Executor;

public final class TesterSignInHandler {
    public final TesterSession manager;

    public TesterSignInHandler(final TesterSession manager) {
        this.manager = manager;
    }

    public final void handleSignInResult(final Activity activity) {
        final TesterSession manager = this.manager;
        final Executor executor = manager.executor;
        if (activity instanceof SignInResultActivity) {
            ReleaseLogger.info("TesterSignInManager", "Sign in completed");
            final SignInStateStore mSignInStorage = manager.signInStorage;
            mSignInStorage.submit(new SetStateTask(mSignInStorage, true, (byte) 16)).addOnSuccessListener(executor, new SignInSuccessListener(manager, (byte) 0)).addOnFailureListener(executor, new ErrorLogListener(manager, "Error storing tester sign in state", 1, (byte) 24));
        }
    }
}
