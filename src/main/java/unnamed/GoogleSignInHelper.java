/*
 * Static helpers around Google Sign-In. One builds the intent that opens the sign-in hub activity
 * inside the app's own package with the given options. The other signs out by clearing stored
 * data, disconnecting each registered SignInClient and clearing HandlerHost's handlers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.util.Set;

public abstract class GoogleSignInHelper {

    public static final Logger3 logger = new Logger3("GoogleSignInCommon", new String[0]);

    public static Intent getSignInIntent2(Context context, GoogleSignInOptions googleSignInOptions) {
        Object[] objArr = new Object[0];
        logger.log("getSignInIntent()", objArr);
        SignInConfiguration signInConfiguration = new SignInConfiguration(context.getPackageName(), googleSignInOptions);
        // setPackage and setClass keep the intent inside this app; the configuration travels in a
        // Bundle stored under the extra "config".
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage(context.getPackageName());
        intent.setClass(context, SignInHubActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("config", signInConfiguration);
        intent.putExtra("config", bundle);
        return intent;
    }

    public static void signOut(Context context) {
        TypedWrapper.obtain(context).clearAll();
        Set<SignInClient> set = SignInClient.clients;
        synchronized (set) {
        }
        // Each registered client is disconnected before HandlerHost drops its handlers.
        for (SignInClient signInClient : set) {
            signInClient.disconnect();
        }
        HandlerHost.clearHandlers();
    }
}
