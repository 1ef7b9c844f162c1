/*
 * Handles a string result for a sheet dialog. It stops the button's loading state, then either
 * dismisses the dialog or shows the text as a bulletin in the dialog's container. The mode byte
 * chooses which test makes that choice.
 */
package unnamed;

import android.text.TextUtils;

import org.telegram.ui.Components.BulletinFactory;

public final class LoadResultCallback implements Acceptor {
    public final byte mode;
    public final ActionButton loadingView;
    public final SheetDialog dialog;
    public final RenderHost listener;

    public LoadResultCallback(ActionButton loadingView, SheetDialog dialog, RenderHost listener, byte mode) {
        this.mode = mode;
        this.loadingView = loadingView;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onResult(Object response) {
        byte mode = this.mode;
        RenderHost listener = this.listener;
        SheetDialog dialog = this.dialog;
        ActionButton loadingView = this.loadingView;
        // The response must be a String or null, since any other type throws ClassCastException
        // here.
        String text = (String)response;
        // Mode 0 treats an empty string like null and dismisses. Any other mode dismisses only on
        // null, so an empty string still shows an empty bulletin.
        switch(mode) {
            case 0:
                loadingView.setLoading(false);
                if (TextUtils.isEmpty(text)) {
                    dialog.dismiss();
                } else {
                    (new BulletinFactory(dialog.container, listener)).showMessage(text, false);
                }
                break;
            default:
                loadingView.setLoading(false);
                if (text != null) {
                    (new BulletinFactory(dialog.container, listener)).showMessage(text, false);
                } else {
                    dialog.dismiss();
                }
        }
    }
}
