/*
 * Dialog cancel listener that aborts a network request when the user dismisses a dialog. The kind
 * byte picks the path: 0 cancels on the account selected at that moment, while any other value
 * searches LocaleController's pending request map so the request is cancelled on the account that
 * sent it and its owner is told.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.Iterator;
import java.util.Map;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;

public final class CancelRequestListener2 implements DialogInterface.OnCancelListener {
    public final byte kind;
    public final int requestId;

    public CancelRequestListener2(int requestId, byte kind) {
        this.kind = kind;
        this.requestId = requestId;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0:
                // The account is read when the dialog is cancelled, not when the listener was
                // built.
                ConnectionsManager.getInstance(UserConfig.selectedAccount).cancelRequest(requestId, true);
                break;
            default: {
                LocaleController controller = LocaleController.getInstance();
                // A zero id skips the scan entirely.
                if (requestId != 0) {
                    // Cancel the first pending request with this id on its own account and drop it
                    Iterator iterator = controller.pendingRequests.entrySet().iterator();
                    while (iterator.hasNext()) {
                        PendingRequest request = (PendingRequest) ((Map.Entry) iterator.next()).getValue();
                        if (request.requestId == requestId) {
                            ConnectionsManager.getInstance(request.account).cancelRequest(requestId, true);
                            // Removal goes through the iterator rather than the map while the loop
                            // is still walking it.
                            iterator.remove();
                            request.onCancelled();
                            // Only the first match is handled; any later entry with the same id
                            // stays in the map.
                            break;
                        }
                    }
                }
                break;
            }
        }
    }
}
