/*
 * Callback for a gift-code request. Its type byte decides whether obj is a success result or a
 * TLRPC error, and both branches first turn off the loading indicator.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;

public final class ResultCallback21
        implements Callback10 {

    public final byte type;
    public final BaseGiftCodeSheet host;
    public final LoadingIndicator callback;

    public ResultCallback21(BaseGiftCodeSheet host, LoadingIndicator callback, byte type) {
        this.type = type;
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {

        byte kind = this.type;
        var finalizer = this.callback;
        var host = this.host;
        switch (kind) {

            // Success path: host must be a GiftCodeDialogSheet, or the cast throws. An
            // InvalidateCallback is posted to the UI thread with a 200 ms delay, and the dialog's
            // owner is dismissed right away.
            case 0:
                var response = (Void) obj;
                finalizer.setLoading(false);
                var dialog = (GiftCodeDialogSheet) host;
                AndroidUtilities.runOnUIThread(new InvalidateCallback(dialog, (byte) 21), 200L);
                dialog.owner.dismiss();
                break;

            // Every type other than 0 treats obj as a TL_error and shows it through ErrorAlerts,
            // using the host's parent and context, with a SheetAction built for type 1.
            default:
                var error = (TLRPC.TL_error) obj;
                finalizer.setLoading(false);
                var dialog2 = host;
                ErrorAlerts.show(error, dialog2.parent, dialog2.context, new SheetAction(dialog2, (byte) 1));
                break;
        }
    }
}
