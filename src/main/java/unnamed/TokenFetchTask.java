/*
 * Fetches a payment token off the main thread and delivers the outcome to a MultiListener.
 * doInBackground wraps either the response or a TokenException in a ResultPair. onPostExecute, on
 * the UI thread, reports errors through onError, or stores the token as JSON on the owning payment
 * form and posts a follow-up runnable.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;

public final class TokenFetchTask extends AsyncTask<Void, Void, ResultPair> {
    public final SplitterBase activity;
    public final String token;
    public final TokenSource requestHolder;
    public final MultiListener callbackHolder;

    public TokenFetchTask(SplitterBase activity, String token, TokenSource requestHolder,
                          MultiListener callbackHolder) {
        this.activity = activity;
        this.token = token;
        this.requestHolder = requestHolder;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public ResultPair doInBackground(Void[] params) {
        try {
            String token = this.token;
            TokenRequest request = new TokenRequest(token, (byte) 5);
            TypedHolder response = TokenClient.fetchToken(ClientFactory.create(requestHolder), request);
            return new ResultPair(response, null);
        } catch (TokenException ex) {
            return new ResultPair(null, ex);
        }
    }

    @Override
    public void onPostExecute(ResultPair pair) {
        TypedHolder response = pair.key;
        MultiListener callback = this.callbackHolder;
        if (response == null) {
            TokenException tokenException = pair.config;
            if (tokenException != null) {
                callback.onError(tokenException);
                return;
            } else {
                // A pair with neither value still reaches onError, with a generic exception.
                callback.onError(new RuntimeException("Somehow got neither a token response or an error response"));
                return;
            }
        }
        org.telegram.ui.PaymentFormFragment fragment = (org.telegram.ui.PaymentFormFragment) callback.owner;
        // A closed form skips storing the token and posting the follow-up.
        if (fragment.closed) {
            return;
        }
        // Locale.US keeps the formatting independent of the device locale; type and id are
        // inserted as given, so type card and id tok1 give {"type":"card", "id":"tok1"}.
        String tokenString = String.format(Locale.US, "{\"type\":\"%1$s\", \"id\":\"%2$s\"}", (String) response.type, (String) response.id);
        fragment.tokenJson = tokenString;
        AndroidUtilities.runOnUIThread(new DelayedRunnable4(callback, (byte) 8));
    }
}
