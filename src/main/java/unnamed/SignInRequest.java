/*
 * Auth task with two modes chosen by tokenType. Type 0 exchanges a refresh token for an access
 * token at /token, and any other value signs up a new user through /signupNewUser. runApi posts
 * the request with a logging wrapper around the task's callbacks. startCall turns the reply into
 * the task result and notifies resultListener, and getApiName labels the call; all three switch on
 * the same byte.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class SignInRequest extends ApiCallTask {

  public final String token;
  public final byte tokenType;

  public SignInRequest(String token, byte tokenType2) {
    // Type 1 passes 2 to the base task and every other type passes 1. Only type 1 skips the null
    // check on the token, so its token may be null.
    super((tokenType2 == 1) ? 2 : 1);
    this.tokenType = tokenType2;
    switch (tokenType2) {
      case 1:
        this.token = token;
        break;
      default:
        Preconditions2.checkNotNull(token, "refresh token cannot be null");
        this.token = token;
        break;
    }
  }

  @Override
  public final void runApi(TaskCompletionSource taskCompletionSource, AuthApiClient callback) {
    AuthCallbacks callbacks = this.callbacks;
    String token = this.token;
    switch (tokenType) {
      case 0: {
        // In both branches, result is set to a dispatch holder for this task and completion source
        // before the request is posted.
        result = new DispatchHolder(this, taskCompletionSource, (byte) 7);
        // The refresh token must be non-empty, and callbacks non-null, before anything is posted.
        Preconditions2.checkNotEmpty(token);
        Preconditions2.requireNonNull(callbacks);
        AuthApiContext context = callback.context;
        LoggingCallbacks loggingCallbacks = new LoggingCallbacks(callbacks, AuthApiClient.logger);
        Preconditions2.checkNotEmpty(token);
        TokenPayload payload = new TokenPayload(token, (byte) 7);
        ApiEndpoints endpoints = (ApiEndpoints) context.endpoints;
        TokenCallback tokenCallback = new TokenCallback(context, loggingCallbacks);
        Endpoint tokenEndpoint = (RemoteEndpoint) endpoints.tokenEndpoint;
        HttpRequests.post(
            tokenEndpoint.buildUrl("/token", (String) endpoints.apiKey),
            payload,
            tokenCallback,
            new TokenResponse(),
            (RequestSettings) tokenEndpoint.settings);
        break;
      }
      default: {
        result = new DispatchHolder(this, taskCompletionSource, (byte) 7);
        Preconditions2.requireNonNull(callbacks);
        AuthApiContext context = callback.context;
        LoggingCallbacks loggingCallbacks = new LoggingCallbacks(callbacks, AuthApiClient.logger);
        SignUpRequest request = new SignUpRequest();
        // The stored token goes into the sign-up request body; for type 1 it may be null.
        request.token = token;
        ApiEndpoints endpoints = (ApiEndpoints) context.endpoints;
        ApiCallback signUpCallback = new ApiCallback(context, loggingCallbacks, (byte) 1);
        Endpoint accountsEndpoint = (RemoteEndpoint) endpoints.accountsEndpoint;
        HttpRequests.post(
            accountsEndpoint.buildUrl("/signupNewUser", (String) endpoints.apiKey),
            request,
            signUpCallback,
            new SignUpResponse(),
            (RequestSettings) accountsEndpoint.settings);
        break;
      }
    }
  }

  @Override
  public final void startCall() {
    switch (tokenType) {
      case 0: {
        // Keep the refresh token the request was made with when the response has none.
        if (TextUtils.isEmpty(clientHolder.refreshToken)) {
          TokenResponse client = clientHolder;
          String token = this.token;
          Preconditions2.checkNotEmpty(token);
          client.refreshToken = token;
        }
        ((ResultListener2) resultListener).onResult(clientHolder, user);
        setResult(TokenResultFactory.fromToken(clientHolder.accessToken));
        break;
      }
      default: {
        // Builds the user from the app and the listener holder, passes it with the response to
        // resultListener, then completes with that user wrapped in a SignInResult.
        AuthUser response = UserFactory.create(firebaseApp, listenerHolder);
        ((ResultListener2) resultListener).onResult(clientHolder, response);
        setResult(new SignInResult(response));
        break;
      }
    }
  }

  @Override
  public final String getApiName() {
    switch (tokenType) {
      case 0:
        return "getAccessToken";
      default:
        return "signInAnonymously";
    }
  }
}
