/*
 * Runs one of two email-link auth calls chosen by mode: 0 reauthenticates with an email link, and
 * any other value sends a sign-in link. runApi wires the completion source into a response
 * callback before handing the request to the client. startCall builds the resulting user and
 * publishes it through the result listener and setResult.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class EmailLinkTask extends ApiCallTask {
    public final EmailLinkRequest request;
    public final byte mode;

    public EmailLinkTask(EmailLinkParams params, String link, byte mode) {
        super(2);
        this.mode = mode;
        // One request built from the params and the link serves both modes.
        this.request = new EmailLinkRequest(params, null, link);
    }

    @Override
    public final String getApiName() {
        switch (mode) {
            case 0:
                return "reauthenticateWithEmailLinkWithData";
            default:
                return "sendSignInLinkToEmail";
        }
    }

    @Override
    public final void runApi(TaskCompletionSource completionSource, AuthApiClient client) {
        switch (mode) {
            case 0:
                // The callback is set before execute so the client's response can reach
                // completionSource.
                responseCallback = new DispatchHolder(this, completionSource, (byte) 7);
                client.execute(request, this.clientHolder);
                return;
            default:
                responseCallback = new DispatchHolder(this, completionSource, (byte) 7);
                client.execute(request, this.clientHolder);
                return;
        }
    }

    @Override
    public final void startCall() {
        switch (mode) {
            case 0:
                AuthUser user = AuthUsers.create(this.firebaseApp, this.listenerHolder);
                // Reauthentication fails with a status when the signed-in user's uid differs from
                // the expected uid, ignoring case; in that case no listener is called and no
                // result is set.
                if (!this.callbackHolder.completionHelper.uid.equalsIgnoreCase(user.userInfo.uid)) {
                    setFailed(new Status(17024, null, null));
                    return;
                }
                ((ResultListener2) this.result).onResult(this.requestHolder, user);
                setResult(new AuthResultData(user));
                return;
            default:
                AuthUser user2 = AuthUsers.create(this.firebaseApp, this.listenerHolder);
                ((ResultListener2) this.result).onResult(this.requestHolder, user2);
                setResult(new AuthResultData(user2));
                return;
        }
    }
}
