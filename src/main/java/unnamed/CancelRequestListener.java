/*
 * Dialog cancel listener that cancels an outstanding network request through the owner fragment's
 * connections manager. Every kind value takes the same path: cancelRequest with the stored request
 * id and true.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelRequestListener implements
        android.content.DialogInterface.OnCancelListener {

    /**
     * Selects the switch branch in onCancel.
     */
    public final byte kind;
    public final ChatFragment3 owner;
    public final int req;

    public CancelRequestListener(ChatFragment3 w, int bl, byte b) {
        this.kind = b;
        this.owner = w;
        this.req = bl;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {

        switch(kind)
        {
            case 0:
            owner.getConnectionsManager().cancelRequest(req, true);
            break;
            case 1:
            owner.getConnectionsManager().cancelRequest(req, true);
            break;
            default:
            owner.getConnectionsManager().cancelRequest(req, true);
            break;
        }
    }
}
