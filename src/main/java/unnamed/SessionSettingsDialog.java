/*
 * Bottom sheet for one session's settings. sessionsAdapter must be assigned before show() runs,
 * and authorization before sendSettingsChange().
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.SessionsActivity;

public final class SessionSettingsDialog extends BottomSheet {
    public SessionsActivity sessionsActivity;
    public TLRPC.TL_authorization authorization;
    public AnimatedDrawable4 sessionsAdapter;

    public SessionSettingsDialog(Context context, boolean needFocus) {
        super(context, needFocus);
    }

    /**
     * Offers a single localized item, and picking it is handled by DialogItemAction with this
     * dialog, the given hash and mode 12.
     */
    public final void showTerminateConfirm(String hash) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        CharSequence[] items = new CharSequence[] {
                LocaleController.getString(2131751283, null)
        };

        builder.setItems(items, new DialogItemAction(this, hash, (byte) 12));
        builder.show();
    }

    public final void sendSettingsChange() {
        TL_account.changeAuthorizationSettings req = new TL_account.changeAuthorizationSettings();
        // Sends the authorization's current encrypted-request and call-request flags along with
        // its hash. The reply goes to a ProfileUpdateCallback in mode 2, on this sheet's account.
        req.encrypted_requests_disabled = authorization.encrypted_requests_disabled;
        req.call_requests_disabled = authorization.call_requests_disabled;
        req.flags = 3;
        req.hash = authorization.hash;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, new ProfileUpdateCallback((byte) 2));
    }

    @Override
    public final void show() {
        super.show();
        // Started only after the sheet itself has been shown.
        sessionsAdapter.start();
    }
}
