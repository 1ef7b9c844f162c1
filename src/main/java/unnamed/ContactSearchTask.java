/*
 * A Runnable whose action is fixed by a type byte set at construction. Type 0 starts a contacts
 * search for the dialog's current query. Type 1 dismisses the dialog, and type 2 deactivates its
 * content view. Any other value opens a PrivacyControlActivity as a sheet, provided the dialog has
 * a parent fragment.
 */
package unnamed;

import android.text.TextUtils;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.PrivacyControlActivity;

public final class ContactSearchTask implements Runnable {
    public final byte type;
    public final GiftDialogInfo target;

    public ContactSearchTask(GiftDialogInfo view, byte type) {
        this.type = type;
        target = view;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                GiftDialogInfo dialog = target;
                String q = dialog.searchQuery;
                // A null or empty query sends no request and leaves searchRequestId unchanged.
                if (!TextUtils.isEmpty(q)) {
                    TLRPC.TL_contacts_search request = new TLRPC.TL_contacts_search();
                    request.q = q;
                    request.limit = 50;

                    // The returned request id is stored on the dialog. The response goes to a
                    // DialogRequestDelegate built with the same query string.
                    dialog.searchRequestId = ConnectionsManager.getInstance(target.currentAccount).sendRequest(request, new DialogRequestDelegate(dialog, q, (byte)10));
                }
                break;
            case 1:
                dialog = target;
                dialog.dismiss();
                break;
            case 2:
                dialog = target;
                dialog.contentView.setActive(false);
                break;
            default:
                dialog = target;
                if (dialog.parentFragment != null) {
                    SheetParams params = new SheetParams();
                    params.enabled = true;
                    dialog.parentFragment.showAsSheet(new PrivacyControlActivity(11, false), params);
                }
                break;
        }
        return;
    }
}
