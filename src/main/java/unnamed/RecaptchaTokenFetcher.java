/*
 * Produces a reCAPTCHA token task for a FirebaseAuth instance. When the internal auth holder has a
 * ready handle, a token is requested directly and chained through the error continuation and then
 * a follow-up block. Otherwise, requestSiteKey from the subclass starts a chain whose continuation
 * carries the action, the auth instance, the site key and the same error continuation.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

public abstract class RecaptchaTokenFetcher {

  public static boolean enabled;

  public static int retryCount;
  public static final Object LOCK = new Object();

  public final Task getRecaptchaToken(FirebaseAuth firebaseAuth, String siteKey, RecaptchaAction action) {
    // One error continuation serves both paths and refers back to this fetcher.
    ListenerAdapter2 errorParser = new ListenerAdapter2((byte) 25);
    errorParser.owner = this;
    CodecArgs internalAuth = firebaseAuth.h();
    if (internalAuth != null) {
      // The handle is read under the holder's lock; the token path is used only when it is ready
      boolean ready;
      synchronized (internalAuth.lock) {
        RecaptchaHandle handle = (RecaptchaHandle) internalAuth.recaptchaHandle;
        ready = handle != null && handle.isReady();
      }
      if (ready) {
        Task recaptchaToken = internalAuth.requestToken(siteKey, Boolean.FALSE, action);

        MessageHandler block = new MessageHandler(siteKey, internalAuth, action, errorParser, (byte) 22);

        return recaptchaToken
                .continueWithTask(errorParser).continueWithTask(block);
      }
    }

    // Reached when there is no internal holder or its handle is missing or not ready. The tenant
    // argument is passed as null.
    Task siteKeyTask = requestSiteKey(null);
    MultiRoleHolder continuation = new MultiRoleHolder((byte) 23, false);
    continuation.first = action;
    continuation.second = firebaseAuth;
    continuation.third = siteKey;
    continuation.fourth = errorParser;
    return siteKeyTask.continueWithTask(continuation);
  }

  public abstract Task requestSiteKey(String tenantId);
}
