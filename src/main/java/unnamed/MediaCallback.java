/*
 * Callback adapter that forwards media and dialog-close events to one Acceptor. Incoming media is
 * wrapped in a MediaWrapper, and what a closed dialog passes on depends on kind.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

public final class MediaCallback implements MediaListener, ChatListener {
    public final byte kind;
    public final Acceptor callback;

    public MediaCallback(Acceptor callback, byte b) {
        this.kind = b;
        this.callback = callback;
    }

    @Override
    public final void onMedia(TLRPC.MessageMedia messageMedia, int i, boolean z, int i2, long j) {
        MediaWrapper mediaWrapper = new MediaWrapper(messageMedia);
        this.callback.accept(mediaWrapper);
    }

    @Override
    public final void onDialogClosed(AlertDialog dialog, int i) {
        byte b = this.kind;
        Acceptor callback = this.callback;
        switch (b) {
            // Kind 1 reports Boolean.FALSE and tolerates a null callback.
            case 1:
                Boolean bool = Boolean.FALSE;
                if (callback != null) {
                    callback.accept(bool);
                    return;
                }
                return;
            default:
                // Every other kind passes the dialog's button for index i and has no null check on
                // the callback.
                callback.accept(dialog.getButton(i, true, true));
                return;
        }
    }
}
