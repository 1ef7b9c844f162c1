/*
 * Told how a request made under a token ends: the token, the result (null when there is none) and
 * the error text ("CANCELLED" when the user cancelled the request's progress dialog).
 */
package unnamed;

public interface TokenRequestCallback {
    void onComplete(Long token, Object result, String error);
}
