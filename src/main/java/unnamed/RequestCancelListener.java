/*
 * When the dialog is cancelled, cancels the pending request on the account's ConnectionsManager,
 * then acts according to kind. Kind 0 clears slot 0 of a shared dialog holder array. Every other
 * kind reports a null result with the string "CANCELLED" to the callback.
 */
package unnamed;

import android.content.DialogInterface;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.ActionBar.AlertDialog;

public final class RequestCancelListener implements DialogInterface.OnCancelListener {
	public final byte kind;
	public final int accountId;
	public final int requestId;
	public final Object target;

	public RequestCancelListener(int accountId, int requestId, Object payload, byte kind) {
		this.kind = kind;
		this.accountId = accountId;
		this.requestId = requestId;
		this.target = payload;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		switch (kind) {
			default: {
				final RequestCallback2 callback = (RequestCallback2) target;
				ConnectionsManager.getInstance(accountId)
						.cancelRequest(requestId, true);
				callback.onResult(null, "CANCELLED");
				return;
			}
			case 0: {
				final AlertDialog[] holder = (AlertDialog[]) target;
				ConnectionsManager.getInstance(accountId).cancelRequest(requestId, true);
				holder[0] = null;
			}
		}
	}
}
