/*
 * Dismisses an alert dialog, then either closes the fragment (id 0) or refreshes its rows (any
 * other id).
 */
package unnamed;

import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.AlertDialog;

public final class DismissAndNavigateRunnable implements Runnable {

    public final byte id;
    public final UsernameFragment fragment;
    public final AlertDialog dialog;
    public DismissAndNavigateRunnable(UsernameFragment fragment, AlertDialog dialog, byte id) {
        this.id = id;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void run() {

        switch (id) {
            case 0:
                // A failed dismiss is only logged, so finishFragment still runs afterward; the
                // default branch keeps the same order before refreshRows.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    FileLog.logException(e);
                }
                fragment.finishFragment();
                break;
            default:
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    FileLog.logException(e);
                }
                fragment.refreshRows();
                break;
        }
    }
}
