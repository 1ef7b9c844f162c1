/*
 * Supplies auth tokens and the current user from a TokenProvider that may not be attached yet.
 * Every method locks the instance, so the refresh flag, generation counter and callback change
 * together. The generation goes up on each auth change and is handed to the token task's
 * continuation.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TokenProvider2 extends AuthBase {
    public TokenProvider authClient;
    public TokenListener callback;
    public int generation;
    public boolean refreshRequested;
    public final TokenScope scope = new TokenScope(this);

    public TokenProvider2(ComponentHost deferredAuthProvider) {
        deferredAuthProvider.register(new ViewCallbacks2(this, (byte) 4));
    }

    public final synchronized Task requestToken() {
        TokenProvider authBase = this.authClient;
        if (authBase != null) {
            // The refresh flag is used once and then cleared, so one requestRefresh forces at most
            // one refresh.
            Task task = authBase.requestToken(this.refreshRequested);
            this.refreshRequested = false;
            int i = this.generation;
            return task.continueWithTask(TaskExecutor2.executor, new LoadHandle(this, i, (byte) 10));
        }
        // Without a provider, the task fails at once instead of waiting.
        return Tasks.forException(new TextException2("auth is not available"));
    }

    public final synchronized TokenResult getToken() {
        String userId = this.authClient == null ? null : this.authClient.getUserId();
        return userId != null ? new TokenResult(userId) : TokenResult.EMPTY_TOKEN;
    }

    public final synchronized void requestRefresh() {
        this.refreshRequested = true;
    }

    public final synchronized void onAuthChanged() {
        this.generation++;
        TokenListener callback = this.callback;
        if (callback != null) {
            callback.onTokenChanged(getToken());
        }
    }

    public final synchronized void setCallback(TokenListener listener) {
        this.callback = listener;
        // A new listener gets the current token at once, and then again on every auth change.
        listener.onTokenChanged(getToken());
    }
}
