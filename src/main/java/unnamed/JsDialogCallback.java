/*
 * Settles a WebView JsResult when an alert dialog reports a change. Mode 0 cancels the result and
 * any other mode confirms it. The one-element handled array lets only the first call settle the
 * result, even when the dialog fires again or the same array is given to other callbacks.
 */
package unnamed;

import android.webkit.JsResult;

import org.telegram.ui.ActionBar.AlertDialog;

public final class JsDialogCallback implements ChangeListener {
    public final byte mode;
    public final boolean[] handled;
    public final JsResult result;

    public JsDialogCallback(boolean[] zArr, JsResult jsResult, byte b) {
        this.mode = b;
        this.handled = zArr;
        this.result = jsResult;
    }

    /**
     * Mode 1 and the default branch behave the same.
     */
    @Override
    public final void onChange(AlertDialog alertDialogBase, int i) {
        boolean[] zArr = this.handled;
        JsResult jsResult = this.result;
        switch (this.mode) {
            case 0:
                if (!zArr[0]) {
                    zArr[0] = true;
                    jsResult.cancel();
                    return;
                }
                return;
            case 1:
                if (!zArr[0]) {
                    zArr[0] = true;
                    jsResult.confirm();
                    return;
                }
                return;
            default:
                if (!zArr[0]) {
                    zArr[0] = true;
                    jsResult.confirm();
                    return;
                }
                return;
        }
    }
}
