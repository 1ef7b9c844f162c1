/*
 * Builds a Google Sign-In API client bound to the main looper, and turns a sign-in result Intent
 * into a Task. getSignInResult reads the status and account extras. Only a successful status with
 * a non-null account completes the task with that account. Every other case fails the task with an
 * exception built from the status.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class SignInHelper {

    public static ApiClientHolder getSignInClient(Context context, GoogleSignInOptions options) {
        Preconditions2.checkNotNull(options);
        DefaultsHolder2 defaults = new DefaultsHolder2((byte) 12);
        Looper looper = Looper.getMainLooper();
        RecognizerOptions recognizerOptions = new RecognizerOptions(defaults, looper);
        ClientKey clientKey = ClientKeyHolder.clientKey;
        ApiClientHolder client = new ApiClientHolder(context, clientKey, options, recognizerOptions);
        return client;
    }

    /**
     * The status is resolved first. A null intent gives the default status. A missing account
     * gives the status extra, or the default when that extra is also absent. A present account
     * gives Status.e regardless of the status extra. The success and account checks then decide
     * the outcome.
     */
    public static Task getSignInResult(Intent intent) {
        Logger3 logger = GoogleSignInHelper.logger;
        Status defaultStatus = Status.h;
        SignInResult result;
        if (intent == null) {
            result = new SignInResult(null, defaultStatus);
        } else {
            Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount account = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
            if (account == null) {
                result = new SignInResult(null, status != null ? status : defaultStatus);
            } else {
                result = new SignInResult(account, Status.e);
            }
        }
        Status resultStatus = result.status;
        if (resultStatus.isSuccess()) {
            GoogleSignInAccount account = result.account;
            if (account != null) {
                return Tasks.forResult(account);
            }
        }
        return Tasks.forException(ApiResultUtil.fromStatus(resultStatus));
    }
}
