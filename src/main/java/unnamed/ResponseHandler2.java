/*
 * Handles responses from token requests, chosen by a type byte. Each token response is turned into
 * token data and handed to the dispatcher, which requests account info and uses this handler and
 * the holder as callbacks. A sign-in that returns a pending token is posted to the holder instead.
 */
package unnamed;

import android.text.TextUtils;

public final class ResponseHandler2 implements ResultCallback3 {

    /**
     * Type 0 handles sign-in responses; any other value handles secure-token responses.
     */
    public final byte type;
    public final MultiRoleHolder2 callback;
    public final MultiTypeDelegate dispatcher;

    public ResponseHandler2(final MultiTypeDelegate dispatcher,
                            final MultiRoleHolder2 callback, final byte type) {
        super();
        this.type = type;
        this.callback = callback;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResponse(final ApiResponse response) {
        switch (this.type) {
            case 0 -> {
                final SignInResponse signInResponse = (SignInResponse) response;
                // When the pending token is empty, the refresh token, id token and expiry are sent
                // on with the flag false. Otherwise the pending token and data go back to the
                // caller.
                if (TextUtils.isEmpty(signInResponse.pendingToken)) {
                    this.dispatcher.requestAccountInfo(
                            new TokenData(signInResponse.refreshToken, signInResponse.idToken, signInResponse.expiresIn),
                            null, null, false, null, this.callback, this);
                } else {
                    this.callback.postResult(new PendingResult(signInResponse.pendingToken, signInResponse.pendingData, null));
                }
            }
            default -> {
                // Refreshed tokens follow the same path but with the flag true.
                final SecureTokenResponse stt = (SecureTokenResponse) response;
                this.dispatcher.requestAccountInfo(
                        new TokenData(stt.refreshToken, stt.idToken, stt.expiresIn),
                        null, null, true, null, this.callback, this);
            }
        }
    }

    @Override
    public void onMessage(final String response) {
        final MultiRoleHolder2 callback = this.callback;
        switch (this.type) {
            // Both types parse the message the same way and complete the holder with the result.
            case 0 -> callback.complete(StyleRegistry.parseStyle(response));
            default -> callback.complete(StyleRegistry.parseStyle(response));
        }
    }
}
