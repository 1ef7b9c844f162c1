/*
 * Long-press handler that passes the stored session's country to the owner dialog's
 * showTerminateConfirm.
 */
package unnamed;

import android.view.View;

import org.telegram.tgnet.TLRPC;

public final class CountryCopyListener implements View.OnLongClickListener {
    public final SessionSettingsDialog owner;
    public final TLRPC.TL_authorization authorization;

    public CountryCopyListener(SessionSettingsDialog owner, TLRPC.TL_authorization authorization) {
        this.owner = owner;
        this.authorization = authorization;
    }

    @Override
    public final boolean onLongClick(View v) {
        this.owner.showTerminateConfirm(this.authorization.country);
        // Returning true consumes the long press.
        return true;
    }
}
