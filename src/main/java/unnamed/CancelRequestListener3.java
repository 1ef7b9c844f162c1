/*
 * When a dialog is cancelled, cancels the pending network request on the given account and reports
 * the cancellation through the callback.
 */
package unnamed;

import android.content.DialogInterface;

import org.telegram.tgnet.ConnectionsManager;

public final class CancelRequestListener3 implements DialogInterface.OnCancelListener {
    public final int account;
    public final TokenRequestCallback callback;
    public final int requestId;
    public final long token;

    public CancelRequestListener3(int account, int requestId, TokenRequestCallback callback, long token) {
        this.account = account;
        this.requestId = requestId;
        this.callback = callback;
        this.token = token;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ConnectionsManager.getInstance(this.account).cancelRequest(this.requestId, true);
        TokenRequestCallback callback = this.callback;
        Long l = this.token;
        // The token is boxed to a Long and passed with a null result and the "CANCELLED" status
        // string, so the callback sees the token but no result.
        callback.onComplete(l, null, "CANCELLED");
    }
}
